/*
 * ORMLite entity for one chat message, kept in table e_test_messagecontent. Each constructor turns
 * a different source into the persisted fields: an outgoing text or url message, an offline entry,
 * a received text or url packet, or typed text. Received sources swap uid and fid and set status
 * 1, while outgoing ones keep status 0. messageType holds the broad kind (1 text, 2 voice, 3
 * image, or 101), and ftype holds the finer code; equality and hashing rest on msg_id.
 */
package com.brivaza.sellerbuyer.chatmodel;

import com.brivaza.framework.util.DateFormatUtil;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "e_test_messagecontent")
public class TestMessageContent
{
	/**
	 * Values overlap because they serve different fields: 2, 3 and 4 each appear twice, and the
	 * constructors use 2 both as a voice messageType and as an image ftype.
	 */
	public static final int MESSAGE_STATUS_RECEIVE_SUCCESS = 1;
	public static final int MESSAGE_STATUS_SEND_SUCCESSS = 0;
	public static final int MESSAGE_TYPE_BIG_VOICE = 2;
	public static final int MESSAGE_TYPE_BMP = 2;
	public static final int MESSAGE_TYPE_GIF = 5;
	public static final int MESSAGE_TYPE_IMAGE = 3;
	public static final int MESSAGE_TYPE_JPEG = 6;
	public static final int MESSAGE_TYPE_JPG = 3;
	public static final int MESSAGE_TYPE_MP3 = 101;
	public static final int MESSAGE_TYPE_PNG = 4;
	public static final int MESSAGE_TYPE_TEXT = 1;
	public static final int MESSAGE_TYPE_URL = 4;
	public static final int MESSAGE_TYPE_VOICE = 102;
	public static final int SEBD_MESSAGE_STATUS_ERROR = 2;
	public static final int SEND_MESSAGE_STATUS_SENDING = 4;
	public static final int SEND_MESSAGE_STATUS_SERVER_ERROR = 5;
	public static final int SEND_MESSAGE_STATUS_SERVER_SUCCESS = 6;
	public static final int SEND_MESSAGE_STATUS_SUCCESS = 3;

	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField
	private int messageStatus;
	public int position;
	private boolean isSend = true;
	@DatabaseField(canBeNull = true)
	private String fid;
	@DatabaseField(canBeNull = true)
	private String uid;
	@DatabaseField
	private int ftype;
	@DatabaseField
	private int device;
	@DatabaseField
	private String msg_id;
	@DatabaseField
	private String message;
	@DatabaseField
	private Date time;
	@DatabaseField
	private int status;
	@DatabaseField
	private int messageType;
	@DatabaseField
	private int msg_type;
	@DatabaseField
	private int voiceTime;
	@DatabaseField
	private String ext0;
	@DatabaseField
	private String fname;
	@DatabaseField
	private String filePath;

	public TestMessageContent()
	{
	}

	public TestMessageContent(NetTextMessage netTextMessage)
	{
		fid = netTextMessage.getFid();
		uid = netTextMessage.getUid();
		ftype = 1;
		device = netTextMessage.getDevice();
		msg_id = netTextMessage.getMsgId();
		message = netTextMessage.getContent();
		time = new Date(netTextMessage.getTime());
		status = 0;
		messageType = 1;
		msg_type = 1;
	}

	public TestMessageContent(NetUrlMessage netUrlMessage)
	{
		uid = netUrlMessage.getUid();
		fid = netUrlMessage.getFid();
		// ext0 must hold an integer string, which is copied into voiceTime; a null or non-numeric
		// ext0 throws NumberFormatException out of the constructor.
		voiceTime = Integer.parseInt(netUrlMessage.getExt0());
		ext0 = netUrlMessage.getExt0();
		// Unlike the packet constructors, this stores the raw ftype as messageType without
		// mapping, so a 102 voice upload keeps messageType 102 rather than 2.
		messageType = netUrlMessage.getFtype();
		message = netUrlMessage.getUrl();
		fname = netUrlMessage.getFname();
		time = new Date();
		ftype = netUrlMessage.getFtype();
		status = 0;
		device = netUrlMessage.getDevice();
		msg_id = netUrlMessage.getMsgId();

		if (netUrlMessage.getSendVoiceFile() != null)
			filePath = netUrlMessage.getSendVoiceFile().getAbsolutePath();
	}

	public TestMessageContent(ReceiveOffLinePacket.OnLineMessages onLineMessages)
	{
		fid = onLineMessages.getUid();
		uid = onLineMessages.getFid();
		status = 1;
		fid = onLineMessages.getUid();
		uid = onLineMessages.getFid();
		device = onLineMessages.getDevice();
		time = new Date(onLineMessages.getTimeStamp());
		// Maps the wire msgType to the broad kind: 102 becomes messageType 2, 2 through 6 become
		// 3, and 101 and 1 keep their value. Any other code leaves messageType and ftype at 0 and
		// message null; msg_type is set only for text.
		if (onLineMessages.getMsgType() == 102)
		{
			messageType = 2;
			ftype = 102;
			// voice content is "fname@@@url@@@ext0"
			String[] parts = onLineMessages.getContent().split(
					"@@@");
			// Without a limit, split drops trailing empty pieces, so "a@@@b@@@" yields two parts
			// and fname, message and ext0 all stay null, while "n@@@u@@@7" fills all three.
			if (parts.length == 3)
			{
				fname = parts[0];
				message = parts[1];
				ext0 = parts[2];
			}

		} else if (onLineMessages.getMsgType() == 2)
		{
			messageType = 3;
			ftype = 2;
		} else if (onLineMessages.getMsgType() == 3)
		{
			messageType = 3;
			ftype = 3;
		} else if (onLineMessages.getMsgType() == 4)
		{
			messageType = 3;
			ftype = 4;
		} else if (onLineMessages.getMsgType() == 5)
		{
			messageType = 3;
			ftype = 5;
		} else if (onLineMessages.getMsgType() == 6)
		{
			messageType = 3;
			ftype = 6;
		} else if (onLineMessages.getMsgType() == 101)
		{
			messageType = 101;
			ftype = 101;
		} else if (onLineMessages.getMsgType() == 1)
		{
			messageType = 1;
			ftype = 1;
			msg_type = onLineMessages.getMsgType();
			message = onLineMessages.getContent();
		}
		// image and file content is "fname@@@url@@@ext0" as for voice; ext0 may be empty
		if (messageType == 3 || messageType == 101)
		{
			// The -1 limit keeps a trailing empty piece, so "n@@@u@@@" gives three parts with ext0
			// empty; any other count leaves message null.
			String[] parts = onLineMessages.getContent().split("@@@", -1);
			if (parts.length == 3)
			{
				fname = parts[0];
				message = parts[1];
				ext0 = parts[2];
			}
		}
	}

	public TestMessageContent(ReceiveTextPacket packet)
	{
		device = packet.getDevice();
		fid = packet.getUid();
		uid = packet.getFid();
		message = packet.getContent();
		// messageType is set only for text (1). For any other msgType it stays 0 while msg_type
		// still records the raw value, and ftype is never set here.
		if (packet.getMsgType() == 1)
			messageType = packet.getMsgType();

		msg_type = packet.getMsgType();
		time = new Date(packet.getTimeStamp());
		status = 1;
	}

	public TestMessageContent(ReceiveUrlPacket packet)
	{
		fid = packet.getUid();
		uid = packet.getFid();
		status = 1;
		message = packet.getUrl();
		ftype = packet.getFtype();
		fname = packet.getFname();
		// getTimeStamp already multiplies the packet's seconds by 1000, so the Date receives
		// milliseconds.
		time = new Date(packet.getTimeStamp());
		ext0 = packet.getExt0();
		filePath = packet.getFilePath();
		// Same mapping as the offline constructor. An unlisted ftype, including 1, keeps its raw
		// value in ftype but leaves messageType at 0.
		if (packet.getFtype() == 102)
		{
			messageType = 2;
			ftype = 102;
		} else if (packet.getFtype() == 2)
		{
			messageType = 3;
			ftype = 2;
		} else if (packet.getFtype() == 3)
		{
			messageType = 3;
			ftype = 3;
		} else if (packet.getFtype() == 4)
		{
			messageType = 3;
			ftype = 4;
		} else if (packet.getFtype() == 5)
		{
			messageType = 3;
			ftype = 5;
		} else if (packet.getFtype() == 6)
		{
			messageType = 3;
			ftype = 6;
		} else if (packet.getFtype() == 101)
		{
			messageType = 101;
			ftype = 101;
		}
		device = packet.getDevice();
	}

	/**
	 * No msg_id is assigned; call createMsgID before relying on equals or hashCode.
	 */
	public TestMessageContent(String fid, String uid,
			String message)
	{
		this.fid = fid;
		this.uid = uid;
		this.message = message;
		time = new Date();
		status = 0;
		messageType = 1;
		msg_type = 1;
	}

	/**
	 * Builds M-3-uid-fid-millis-random, where random lies in 1000..9999: Math.random() of 0.5
	 * gives 1000 + 4500 = 5500, and the largest value below 1.0 truncates to 9999. Overwrites any
	 * existing msg_id.
	 */
	public void createMsgID()
	{
		int random = (int) (1000.0D + 9000.0D * Math.random());
		msg_id = ("M-3-" + uid + "-" + fid + "-"
				+ System.currentTimeMillis() + "-" + random);
	}

	/**
	 * Equality is by msg_id alone; a message whose msg_id is null equals only itself.
	 */
	@Override
	public boolean equals(Object other)
	{
		if (this == other)
			return true;
		if (!(other instanceof TestMessageContent) || msg_id == null)
			return false;
		return msg_id.equals(((TestMessageContent) other).msg_id);
	}

	/**
	 * Matches equals. Changing msg_id through setMsgId or createMsgID while the object sits in a
	 * hash-based collection moves its hash.
	 */
	@Override
	public int hashCode()
	{
		return msg_id == null ? super.hashCode() : msg_id.hashCode();
	}

	public int getDevice()
	{
		return device;
	}

	public String getExt0()
	{
		return ext0;
	}

	public String getFid()
	{
		return fid;
	}

	public String getFilePath()
	{
		return filePath;
	}

	public String getFname()
	{
		return fname;
	}

	public int getFtype()
	{
		return ftype;
	}

	public int getId()
	{
		return id;
	}

	public String getMessage()
	{
		return message;
	}

	/**
	 * messageStatus and status are separate persisted columns, and the constructors write only
	 * status.
	 */
	public int getMessageStatus()
	{
		return messageStatus;
	}

	public int getMessageType()
	{
		return messageType;
	}

	public String getMsgId()
	{
		return msg_id;
	}

	public int getMsg_type()
	{
		return msg_type;
	}

	public int getPosition()
	{
		return position;
	}

	public int getStatus()
	{
		return status;
	}

	public Date getTime()
	{
		return time;
	}

	public String getTimeString()
	{
		return DateFormatUtil.format(time, "yyyy.MM.dd HH:mm");
	}

	public String getUid()
	{
		return uid;
	}

	public int getVoiceTime()
	{
		return voiceTime;
	}

	public boolean isSend()
	{
		return isSend;
	}

	public void setDevice(int device)
	{
		this.device = device;
	}

	public void setExt0(String ext0)
	{
		this.ext0 = ext0;
	}

	public void setFid(String fid)
	{
		this.fid = fid;
	}

	public void setFilePath(String filePath)
	{
		this.filePath = filePath;
	}

	public void setFname(String fname)
	{
		this.fname = fname;
	}

	public void setFtype(int ftype)
	{
		this.ftype = ftype;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public void setMessage(String message)
	{
		this.message = message;
	}

	public void setMessageStatus(int messageStatus)
	{
		this.messageStatus = messageStatus;
	}

	public void setMessageType(int messageType)
	{
		this.messageType = messageType;
	}

	public void setMsgId(String msgId)
	{
		msg_id = msgId;
	}

	public void setMsg_type(int msgType)
	{
		msg_type = msgType;
	}

	public void setPosition(int position)
	{
		this.position = position;
	}

	public void setSend(boolean isSend)
	{
		this.isSend = isSend;
	}

	public void setStatus(int status)
	{
		this.status = status;
	}

	public void setTime(Date time)
	{
		this.time = time;
	}

	public void setUid(String uid)
	{
		this.uid = uid;
	}

	public void setVoiceTime(int voiceTime)
	{
		this.voiceTime = voiceTime;
	}
}
