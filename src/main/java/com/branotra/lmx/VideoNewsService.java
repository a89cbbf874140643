/*
 * Fetches a list of expert entries from a fixed server address and turns the JSON array in the
 * response into News objects. getJSONLastNews makes the request and passes the response stream to
 * parseJSON only on HTTP 200.
 */
package com.branotra.lmx;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 使用JSON来解析服务器返回的新闻信息
 *
 */
public class VideoNewsService {
	
	public static List<News> getJSONLastNews() throws Exception{
		String path="http://192.168.1.93:8080/WeiQing/expert.do?work=selectCv";
		System.out.println("JSON数据是=="+path);
		URL url = new URL(path);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		// Limits only the connect phase, to 5000 ms or five seconds; getResponseCode below sends
		// the request and waits for the status.
		conn.setConnectTimeout(5000);

		int code = conn.getResponseCode();
		if (code == HttpURLConnection.HTTP_OK) {
			//获取服务器返回的输入流
			InputStream inStream = conn.getInputStream();
			System.out.println("数据=="+inStream);
			return parseJSON(inStream);
		}
		// Any status other than 200, such as 404 or 500, yields null rather than an empty list.
		return null;
		
	}
	
	private static List<News> parseJSON(InputStream inStream) throws Exception{
		//创建集合用于存放新闻信息
		List<News> newses=new ArrayList<News>();
		//将读到的新闻放在这儿
		byte[] data=StreamTool.read(inStream);
		System.out.println("mskdskdn");
		//创建字符串类，并将数组转成字符串
		String json=new String(data);
		//创建一个JSon中的数组，并将字符串传进去
		JSONArray array=new JSONArray(json);
		
		// The body is decoded with the platform default charset and must be a top-level JSON
		// array. Each element needs all seven string keys, or getString throws and the whole call
		// fails with no partial list; an empty array gives an empty list.
		for(int i=0;i<array.length();i++){
			//得到指定位置的数据object，相当于javabean的对象
			JSONObject jsonObject=array.getJSONObject(i);

			// Arguments follow this key order: pic, trueName, maxtag, mintag, city, partner,
			// cvpool.
			News news=new News(jsonObject.getString("pic"),jsonObject.getString("trueName"),jsonObject.getString("maxtag"),jsonObject.getString("mintag"),jsonObject.getString("city"),jsonObject.getString("partner"),jsonObject.getString("cvpool"));
			newses.add(news);
			System.out.println("JSON数据:"+news);
		}
		System.out.println("数据解析后："+newses);
		System.out.println("数据解析后："+data);
		return newses;
	}

}
