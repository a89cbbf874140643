/*
 * Plain public-field holder for one video's id, title, duration, size and storage path.
 */
package com.branotra.lmx.Activity.me;

public class VideoEntity {
	public int ID;
	/**
	 * 视频标题
	 */
	public String title;
	/**
	 * 视频时长
	 */
	public int duration;
	/**
	 * 视频大小
	 */
	public int size;
	/**
	 * 存放路径
	 */
	public String filePath;
}
