/*
 * Static helpers that send an HTTP request and return the response body as one string. sendGet
 * appends params to the URL as a query string, prints the response headers and starts each line
 * with a newline. sendPost writes params as the request body and joins lines without separators.
 * Both catch every exception, print it and return whatever had been read, so a failure yields an
 * empty or partial string instead of a thrown exception.
 */
package com.branotra.lmx.Activity.Indext;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

public class GetPostUtil {
    //发送get请求
    public static String sendGet(String url, String params) {
        String result = "";
        BufferedReader in = null;
        try {
            // params is appended as-is, so it must already be in key=value&key=value form with any
            // encoding done; an empty params still leaves a trailing question mark.
            String urlname = url + "?" + params;
            URL realUrl = new URL(urlname);
            // 打开和URL之间的连接
            URLConnection conn = realUrl.openConnection();
            // 设置通用的请求属性
            conn.setRequestProperty("accept", "*/*");
            conn.setRequestProperty("connection", "Keep-Alive");
            conn.setRequestProperty("user-agent",
                    "Mozilla/4.0(compatible; MSIE 6.0;Windows NT 5.1;SV1");
            //连接
            conn.connect();
            //获取响应的一些头部信息
            Map<String, List<String>> map = conn.getHeaderFields();
            // Debug output only; for an HTTP connection the status line appears under a null key.
            for (String key : map.keySet()) {
                System.out.println(key + "--->" + map.get(key));
            }
            //接受数据
            in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            String line;
            while ((line = in.readLine()) != null) {
                // Each line gets a newline in front, so lines a and b become newline, a, newline,
                // b, and any non-empty result starts with a newline.
                result += "\n" + line;
            }
        } catch (Exception e) {
            System.out.println("发送GET请求出现异常" + e);
            e.printStackTrace();
        }
        //使用finally关闭流
        finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        // Returns an empty string when the request fails before any line is read.
        return result;
    }

    public static String sendPost(String url, String params) {
        PrintWriter out = null;
        String result = "";
        BufferedReader in = null;
        try {
            //realUrl是一个URL对象
            URL realUrl = new URL(url);
//            建立URL连接
            HttpURLConnection conn = (HttpURLConnection)realUrl.openConnection();
            System.out.println("lmx："+conn);
            // 设置通用的请求属性
            conn.setRequestProperty("accept", "*/*");
            conn.setRequestProperty("connection", "Keep-Alive");
            conn.setRequestProperty("user-agent",
                "Mozilla/4.0(compatible; MSIE 6.0;Windows NT 5.1;SV1");
//            发送POST请求必须设置如下两行
            conn.setDoOutput(true);
            conn.setDoInput(true);
//            获取URLConnection对象对应的输出流
            out = new PrintWriter(conn.getOutputStream());
            System.out.println("输出："+out);
//            写入请求参数
            out.print(params);
            // flush输出流的缓冲
            out.flush();  //实现发送
            //------------------------服务器返回信息的接收-------------------------------------
//            定义BufferedReader输入流来读取URL的响应
//            使用getInputStream方法得到服务器返回的输入流，之后封装到Reader中
            InputStream inputStream = conn.getInputStream();
            // Both the PrintWriter above and this reader use the platform default charset, so
            // non-ASCII params or responses depend on the device's setting.
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            in = new BufferedReader(inputStreamReader);
//            将读取到的内容赋值为String，方便内容的使用
            String line;
//            in.readLine()方法读取流当中的一行，把每一行的内容赋值给一个String类型的变量line，读到null的时候停止
            while ((line = in.readLine()) != null) {
                // Lines are joined with no separator, so lines a and b become ab and the body's
                // line breaks are lost.
                result += line;
            }
            in.close();
            conn.disconnect();
            if (realUrl != null) {
                System.out.println("返回的数据:" + result);
            }
        } catch (Exception e) {
            System.out.println("发送POST请求出现异常" + e);
            e.printStackTrace();
        }
        //使用finally语句块来关闭输出流、输入流
        finally {
            // Closing in finally covers the exception path; closing a reader that the try block
            // already closed has no further effect.
            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        System.out.println("响应:" + result);
        return result;
    }

}
