/*
 * Maps numeric media codes to enum constants and sorts each into a general kind (image, audio or
 * file) once, in the constructor. getMediaType turns a raw code back into a constant, and
 * getGeneralString gives the placeholder label for its kind. The int TYPE_ constants repeat the
 * enum codes so that the constructor's switch can use them as case labels.
 */
package com.brivaza.sellerbuyer.chatmodel;

/**
 * 媒体文件类型
 */
public enum MediaType {
	BMP(2),
	JPG(3),
	PNG(4),
	GIF(5),
	JPEG(6),
	MP3(101),
	SPEEX(102),
	FILE(20000);

	/** 通用类型：文件 */
	public static final int GENERAL_TYPE_FILE = 1;
	/** 通用类型：图片 */
	public static final int GENERAL_TYPE_IMAGE = 2;
	/** 通用类型：音频 */
	public static final int GENERAL_TYPE_AUDIO = 3;

	/**
	 * BMP格式
	 */
	public static final int TYPE_BMP = 2;
	/**
	 * JPG格式
	 */
	public static final int TYPE_JPG = 3;
	/**
	 * PNG格式
	 */
	public static final int TYPE_PNG = 4;
	/**
	 * GIF格式
	 */
	public static final int TYPE_GIF = 5;
	/**
	 * JPEG格式
	 */
	public static final int TYPE_JPEG = 6;
	/**
	 * MP3音频
	 */
	public static final int TYPE_MP3 = 101;
	/**
	 * SPEEX音频
	 */
	public static final int TYPE_SPEEX = 102;
	
	/**
	 * The constructor's switch has no case for this code, so 20000 falls to the default branch and
	 * FILE gets GENERAL_TYPE_FILE.
	 */
	public static final int TYPE_FILE = 20000;

	MediaType(int type) {
		this.type = type;
		switch (type) {
			case TYPE_BMP:
			case TYPE_JPG:
			case TYPE_PNG:
			case TYPE_GIF:
			case TYPE_JPEG:
				generalType = GENERAL_TYPE_IMAGE;
				break;

			case TYPE_MP3:
			case TYPE_SPEEX:
				generalType = GENERAL_TYPE_AUDIO;
				break;

			default:
				generalType = GENERAL_TYPE_FILE;
				break;
		}
	}

	/**
	 * 根据媒体类型代码获取对应的媒体类型
	 * @param type 媒体类型代码
	 * @return 媒体类型
	 */
	public static MediaType getMediaType(int type) {
		// Linear scan over all eight constants. A code with no constant, such as 1 or 7, returns
		// null, so callers must check the result.
		for (MediaType mediaType : MediaType.values()) {
			if (mediaType.type == type) {
				return mediaType;
			}
		}
		return null;
	}

	public String getGeneralString() {
		if (generalType == GENERAL_TYPE_IMAGE) {
			return "<图片>";
		}
		if (generalType == GENERAL_TYPE_AUDIO) {
			return "<音频>";
		}
		return "<文件>";
	}

	public int getGeneralType() {
		return generalType;
	}

	public int getType() {
		return type;
	}

	private int generalType;
	private int type;
}
