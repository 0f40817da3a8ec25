/*
 * Serializable holder pairing a message content with a list position and a timer; the timer is
 * transient, so only content and position survive Java serialization.
 */
package com.brivaza.sellerbuyer.chatmodel;

import java.io.Serializable;
import java.util.Timer;

public class CheckMessageModel implements Serializable
{

    private static final long serialVersionUID = 1L;

    /**
     * Evaluates to 10000.
     */
    public static final int END_TIME = 10 * 1000;

    private MessageContent content;

    private int position;

    private transient Timer timer;

    public MessageContent getContent()
    {
        return content;
    }

    public int getPosition()
    {
        return position;
    }

    public Timer getTimer()
    {
        return timer;
    }

    public void setContent(MessageContent content)
    {
        this.content = content;
    }

    public void setPosition(int position)
    {
        this.position = position;
    }

    public void setTimer(Timer timer)
    {
        this.timer = timer;
    }

}
