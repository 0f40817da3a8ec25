/*
 * Collects the digits of a payment password up to a maximum length, fed either by key codes
 * through handleDigitKey or by committed text through appendDigit, and read back with getPassword.
 * Input is dropped silently when the buffer is full or when it is not a single character that
 * parses as an integer.
 */
package com.brivaza.seller.common.view;

import android.view.KeyEvent;

class PayPasswordBuffer {
    /**
     * Cap on stored digits; appendDigit ignores everything once digits reaches this length.
     */
    private int maxLength;
    private StringBuilder digits;
    private int count;

    final PayPasswordInputView view;

    public PayPasswordBuffer(PayPasswordInputView view, int maxLength, int count) {
        this.view = view;
        this.maxLength = maxLength;
        this.count = count;
        this.digits = new StringBuilder();
    }

    /**
     * Removes the newest digit; on an empty buffer it does nothing.
     */
    public void deleteLastDigit() {
        int len = digits.length();
        if (len > 0) {
            digits.deleteCharAt(len-1);
        }
    }

    public void appendDigit(String digit) {
        if (digit.length() != 1 || digits.length() >= maxLength) {
            return;
        }
        try {
            int num = Integer.parseInt(digit);
            // The parsed int is appended rather than the input string, so any Unicode decimal
            // digit that Integer.parseInt accepts is stored as its ASCII form.
            digits.append(num);
        } catch (NumberFormatException e) {
            // 忽略非数字输入
        }
    }

    /**
     * Maps KEYCODE_0 to KEYCODE_9 to their digit and appends it. It returns true for these keys
     * even when the buffer was full and nothing was added, and false for any other key so the
     * caller can pass it on.
     */
    public boolean handleDigitKey(int keyCode) {

        int number = -1;
        switch (keyCode) {
            case KeyEvent.KEYCODE_0:
                number = 0;
                break;
            case KeyEvent.KEYCODE_1:
                number = 1;
                break;
            case KeyEvent.KEYCODE_2:
                number = 2;
                break;
            case KeyEvent.KEYCODE_3:
                number = 3;
                break;
            case KeyEvent.KEYCODE_4:
                number = 4;
                break;
            case KeyEvent.KEYCODE_5:
                number = 5;
                break;
            case KeyEvent.KEYCODE_6:
                number = 6;
                break;
            case KeyEvent.KEYCODE_7:
                number = 7;
                break;
            case KeyEvent.KEYCODE_8:
                number = 8;
                break;
            case KeyEvent.KEYCODE_9:
                number = 9;
                break;
        }
        // -1 works as the "not a digit key" marker because no case assigns it.
        if (number != -1) {
            appendDigit(String.valueOf(number));
            return true;
        } else {
            return false;
        }
    }

    public String getPassword() {
        return digits.toString();
    }
}
