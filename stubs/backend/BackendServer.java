/*
 * Stand-in for the app's own backend and for the server part of the Easemob chat SDK, neither of
 * which can be had here. One small HTTP server: the app reaches it as its HTTP proxy
 * (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>), so every http:// URL the app names lands
 * here whatever its host, and is routed by the path's last segment and the "work" parameter.
 * State lives in memory, first filled from backend-data.txt beside this file; SMS codes are
 * appended to an outbox file (system property backend.outbox, target/sms-outbox.txt by default).
 *
 * Run it alone: mvn -q compile && java -cp target/classes backend.BackendServer [port]
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class BackendServer implements HttpHandler {
    /** One row of the data file: its kind and its fields, by name. */
    static class Row extends LinkedHashMap<String, Object> {
    }

    private static final Map<String, String[]> COLUMNS = new HashMap<String, String[]>();

    static {
        COLUMNS.put("account", new String[]{"phone", "password", "true_name", "sex", "pic"});
        COLUMNS.put("chat", new String[]{"user", "password"});
        COLUMNS.put("banner", new String[]{"path", "clickPath"});
        COLUMNS.put("expert", new String[]{"expertid", "pic", "trueName", "maxtag", "mintag", "address", "city", "partner", "cvpool"});
        COLUMNS.put("news", new String[]{"id", "type", "pic", "title", "increment", "begdate"});
        COLUMNS.put("order", new String[]{"ordernumber", "account", "expertid", "stime", "consulttype", "money", "selecttime", "state"});
        COLUMNS.put("collect", new String[]{"account", "id"});
        COLUMNS.put("follow", new String[]{"account", "expertid", "t"});
        COLUMNS.put("file", new String[]{"name", "content"});
    }

    private final Map<String, List<Row>> data = new HashMap<String, List<Row>>();
    private final Map<String, String> lastCode = new HashMap<String, String>();
    private final List<String> checkedPhones = new ArrayList<String>();
    private final List<Row> feedback = new ArrayList<Row>();
    private final List<Row> messages = new ArrayList<Row>();
    private final String outbox;
    private final Random random = new Random();
    private HttpServer server;

    public BackendServer(String outbox) throws IOException {
        this.outbox = outbox;
        for (String kind : COLUMNS.keySet()) {
            data.put(kind, new ArrayList<Row>());
        }
        InputStream in = BackendServer.class.getResourceAsStream("backend-data.txt");
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        for (String line; (line = reader.readLine()) != null; ) {
            if (line.trim().isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] fields = line.split("\\|", -1);
            Row row = new Row();
            String[] names = COLUMNS.get(fields[0]);
            for (int i = 0; i < names.length; i++) {
                row.put(names[i], fields[i + 1]);
            }
            data.get(fields[0]).add(row);
        }
        reader.close();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("backend.port", 18093);
        new BackendServer(System.getProperty("backend.outbox", "target/sms-outbox.txt")).start(port);
        System.out.println("backend stand-in listening on 127.0.0.1:" + port);
    }

    public synchronized void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String segment = path.substring(path.lastIndexOf('/') + 1);
        Map<String, String> p = new HashMap<String, String>();
        parse(exchange.getRequestURI().getRawQuery(), p);
        parse(new String(readAll(exchange.getRequestBody()), "UTF-8"), p);
        Object answer;
        synchronized (this) {
            answer = route(segment, p.containsKey("work") ? p.get("work") : "", p);
        }
        byte[] body = (answer instanceof String ? (String) answer : json(answer)).getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /** The answer to one request: a String as it is, a List or Map as JSON, null for "not found". */
    Object route(String segment, String work, Map<String, String> p) throws IOException {
        if (segment.equals("AccountLoginServlet.do")) {
            if (work.equals("weiqingAndroid")) {
                Row account = find("account", "phone", p.get("iphone"));
                return account != null && account.get("password").equals(p.get("password")) ? "ok" : "no";
            }
            return thirdPartyAccount(work, p);
        } else if (segment.equals("RegisterServlet.do")) {
            return register(p.get("phone"), p.get("pwd"), p.get("yzm"));
        } else if (segment.equals("TestDXs")) {
            return sendCode(p.get("phone"));
        } else if (segment.equals("backPassword.do")) {
            return password(work, p);
        } else if (segment.equals("rotationImg.do")) {
            return data.get("banner");
        } else if (segment.equals("BillServlet.do")) {
            return bills(work, p);
        } else if (segment.equals("expert.do")) {
            return experts(work, p);
        } else if (segment.equals("news.do")) {
            return news(work, p);
        } else if (segment.equals("FeedbackServlet.do")) {
            if (empty(p.get("info"))) {
                return "0";
            }
            Row row = new Row();
            row.put("name", p.get("name"));
            row.put("info", p.get("info"));
            feedback.add(row);
            return "1";
        } else if (segment.equals("filesServlert.do")) {
            Row account = find("account", "phone", p.get("uname"));
            if (account == null || empty(p.get("trueName"))) {
                return "0";
            }
            account.put("true_name", p.get("trueName"));
            return "1";
        } else if (segment.equals("EasemobServlet.do")) {
            return chat(work, p);
        } else if (segment.equals("EasemobFile.do")) {
            Row file = find("file", "name", p.get("name"));
            return file == null ? null : file.get("content");
        }
        return null;
    }

    private String thirdPartyAccount(String platform, Map<String, String> p) {
        if (!platform.equals("qq") && !platform.equals("weixin") && !platform.equals("weibo")) {
            return null;
        }
        String bound = platform + ":" + p.get("openid");
        Row account = find("account", "openid", bound);
        if (account == null) {
            account = new Row();
            account.put("phone", String.valueOf(100000000 + data.get("account").size()));
            account.put("password", "");
            account.put("true_name", p.get("nickname"));
            account.put("sex", "f".equals(p.get("sex")) ? "女" : "男");
            account.put("pic", p.get("headimgurl"));
            account.put("openid", bound);
            data.get("account").add(account);
        }
        return (String) account.get("phone");
    }

    private String register(String phone, String pwd, String code) {
        if (find("account", "phone", phone) != null) {
            return "3";
        }
        if (code == null || !code.equals(lastCode.get(phone))) {
            return "1";
        }
        if (phone.length() != 11 || empty(pwd)) {
            return "4";
        }
        Row account = new Row();
        account.put("phone", phone);
        account.put("password", pwd);
        account.put("true_name", phone);
        account.put("sex", "男");
        account.put("pic", "");
        data.get("account").add(account);
        return "5";
    }

    private String sendCode(String phone) throws IOException {
        if (phone == null || !phone.matches("\\d{11}")) {
            return "yzmno";
        }
        String code = String.format("%06d", random.nextInt(1000000));
        lastCode.put(phone, code);
        Writer out = new FileWriter(outbox, true);
        out.write(phone + " " + code + "\n");
        out.close();
        return "yzmok";
    }

    private String password(String work, Map<String, String> p) {
        if (work.equals("selectByAccountPhone")) {
            return find("account", "phone", p.get("name")) != null ? "1" : "0";
        } else if (work.equals("checkedchc")) {
            String phone = p.get("phone");
            if (p.get("chec") != null && p.get("chec").equals(lastCode.get(phone))) {
                checkedPhones.add(phone);
                return "1";
            }
            return "0";
        } else if (work.equals("updatePassword")) {
            Row account = find("account", "phone", p.get("name"));
            if (account == null || !checkedPhones.contains(p.get("name")) || empty(p.get("password"))) {
                return "0";
            }
            account.put("password", p.get("password"));
            checkedPhones.remove(p.get("name"));
            return "1";
        }
        return null;
    }

    private Object bills(String work, Map<String, String> p) {
        List<Row> orders = new ArrayList<Row>(data.get("order"));
        Collections.sort(orders, newestFirst("stime"));
        if (work.equals("queryMaxFour")) {
            List<Row> answer = new ArrayList<Row>();
            for (Row order : orders.subList(0, Math.min(4, orders.size()))) {
                Row account = find("account", "phone", (String) order.get("account"));
                Row line = new Row();
                line.put("truename", account == null ? order.get("account") : account.get("true_name"));
                line.put("money", order.get("money"));
                line.put("consulttype", order.get("consulttype"));
                line.put("exp", json(pick(find("expert", "expertid", (String) order.get("expertid")), "trueName", "pic")));
                answer.add(line);
            }
            return answer;
        } else if (work.equals("selectWhereBill")) {
            List<Row> bill = new ArrayList<Row>();
            List<Row> expert = new ArrayList<Row>();
            for (Row order : orders) {
                if (order.get("account").equals(p.get("name")) && (p.get("state") == null || order.get("state").equals(p.get("state")))) {
                    bill.add(pick(order, "stime", "ordernumber", "consulttype", "money", "selecttime", "state"));
                    expert.add(pick(find("expert", "expertid", (String) order.get("expertid")), "pic", "trueName"));
                }
            }
            Row answer = new Row();
            answer.put("bill", bill);
            answer.put("expert", expert);
            return Collections.singletonList(answer);
        } else if (work.equals("cancelOrder")) {
            Row order = find("order", "ordernumber", p.get("ordernumber"));
            if (order == null || !order.get("state").equals("0")) {
                return "0";
            }
            order.put("state", "3");
            return "1";
        }
        return null;
    }

    private Object experts(String work, Map<String, String> p) {
        if (work.equals("selectCv")) {
            return data.get("expert");
        } else if (work.equals("selectNameAcc")) {
            Row account = find("account", "phone", p.get("name"));
            return account == null ? Collections.emptyList() : Collections.singletonList(pick(account, "pic", "true_name", "sex"));
        } else if (work.equals("queryMeFollow")) {
            List<Row> list = new ArrayList<Row>();
            for (Row follow : data.get("follow")) {
                if (follow.get("account").equals(p.get("name"))) {
                    Row line = pick(find("expert", "expertid", (String) follow.get("expertid")), "expertid", "pic", "trueName");
                    line.put("name", find("expert", "expertid", (String) follow.get("expertid")).get("maxtag"));
                    line.put("t", follow.get("t"));
                    list.add(line);
                }
            }
            return page(list, p.get("pageNo"), "10", false);
        }
        return null;
    }

    private Object news(String work, Map<String, String> p) {
        List<Row> all = new ArrayList<Row>(data.get("news"));
        if (work.equals("selectNewNews")) {
            Collections.sort(all, newestFirst("begdate"));
            return picks(all.subList(0, Math.min(6, all.size())), "id", "pic", "title", "increment", "begdate");
        } else if (work.equals("queryHotNews") || work.equals("queryTypeNameNewsApp")) {
            List<Row> list = new ArrayList<Row>();
            for (Row article : all) {
                if (work.equals("queryHotNews") || article.get("type").equals(p.get("name"))) {
                    list.add(article);
                }
            }
            Collections.sort(list, work.equals("queryHotNews") ? mostRead() : newestFirst("begdate"));
            return page(picks(list, "id", "pic", "title", "increment", "begdate"), p.get("pageNo"), p.get("showLine"), true);
        } else if (work.equals("queryMeNewCollect")) {
            List<Row> list = new ArrayList<Row>();
            for (Row collect : data.get("collect")) {
                if (collect.get("account").equals(p.get("name"))) {
                    Row article = find("news", "id", (String) collect.get("id"));
                    Row line = pick(article, "id", "pic", "title");
                    line.put("watchnumber", article.get("increment"));
                    line.put("begdate", article.get("begdate"));
                    list.add(line);
                }
            }
            return page(list, p.get("pageNo"), "10", false);
        }
        return null;
    }

    private Object chat(String work, Map<String, String> p) {
        Row user = find("chat", "user", p.get("user"));
        if (work.equals("register")) {
            if (user != null) {
                return "exists";
            }
            user = new Row();
            user.put("user", p.get("user"));
            user.put("password", p.get("pwd"));
            data.get("chat").add(user);
            return "ok";
        } else if (work.equals("login")) {
            return user == null ? "nouser" : user.get("password").equals(p.get("pwd")) ? "ok" : "badpwd";
        } else if (work.equals("send")) {
            if (find("chat", "user", p.get("from")) == null || empty(p.get("text"))) {
                return "refused";
            }
            Row message = new Row();
            message.put("from", p.get("from"));
            message.put("to", p.get("to"));
            message.put("text", p.get("text"));
            messages.add(message);
            return "ok";
        } else if (work.equals("list")) {
            List<Row> list = new ArrayList<Row>();
            for (Row message : messages) {
                String from = (String) message.get("from");
                String to = (String) message.get("to");
                if ((from.equals(p.get("user")) && to.equals(p.get("with"))) || (from.equals(p.get("with")) && to.equals(p.get("user")))) {
                    list.add(message);
                }
            }
            return list;
        }
        return null;
    }

    /** The page pageNo (from 1) of showLine rows: [{"allPaginal": pages, "list": rows}]. */
    private static List<Row> page(List<Row> rows, String pageNo, String showLine, boolean withPages) {
        int size = Integer.parseInt(showLine == null ? "10" : showLine);
        int from = (Integer.parseInt(pageNo == null ? "1" : pageNo) - 1) * size;
        Row answer = new Row();
        if (withPages) {
            answer.put("allPaginal", String.valueOf((rows.size() + size - 1) / size));
        }
        answer.put("list", from < 0 || from >= rows.size() ? new ArrayList<Row>() : rows.subList(from, Math.min(rows.size(), from + size)));
        return Collections.singletonList(answer);
    }

    private Row find(String kind, String field, String value) {
        for (Row row : data.get(kind)) {
            if (row.get(field) != null && row.get(field).equals(value)) {
                return row;
            }
        }
        return null;
    }

    private static Row pick(Row row, String... fields) {
        Row picked = new Row();
        for (String field : fields) {
            picked.put(field, row.get(field));
        }
        return picked;
    }

    private static List<Row> picks(List<Row> rows, String... fields) {
        List<Row> picked = new ArrayList<Row>();
        for (Row row : rows) {
            picked.add(pick(row, fields));
        }
        return picked;
    }

    private static Comparator<Row> newestFirst(final String field) {
        return new Comparator<Row>() {
            public int compare(Row a, Row b) {
                return ((String) b.get(field)).compareTo((String) a.get(field));
            }
        };
    }

    private static Comparator<Row> mostRead() {
        return new Comparator<Row>() {
            public int compare(Row a, Row b) {
                return Integer.parseInt((String) b.get("increment")) - Integer.parseInt((String) a.get("increment"));
            }
        };
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    /** Adds the pairs of a query or form body; it may start with "&" and may be the text "null". */
    private static void parse(String text, Map<String, String> into) throws IOException {
        if (text == null) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static String json(Object value) {
        if (value instanceof Map) {
            StringBuilder out = new StringBuilder("{");
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                if (!entry.getKey().equals("openid") && !entry.getKey().equals("password")) {
                    out.append(out.length() > 1 ? "," : "").append(json(entry.getKey())).append(':').append(json(entry.getValue()));
                }
            }
            return out.append('}').toString();
        } else if (value instanceof List) {
            StringBuilder out = new StringBuilder("[");
            for (Object item : (List<?>) value) {
                out.append(out.length() > 1 ? "," : "").append(json(item));
            }
            return out.append(']').toString();
        } else if (value == null) {
            return "null";
        }
        StringBuilder out = new StringBuilder("\"");
        for (char c : value.toString().toCharArray()) {
            if (c == '"' || c == '\\') {
                out.append('\\').append(c);
            } else if (c < 0x20) {
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.append('"').toString();
    }
}
