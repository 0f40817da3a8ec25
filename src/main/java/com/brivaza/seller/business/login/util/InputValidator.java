/*
 * Static checks for user-entered text: a logistics tracking number, a mobile number, a password, a
 * six-digit code, decimals, digit strings and bank card numbers. Only the logistics check shows a
 * toast, naming the first rule that failed. Every regex check uses matches, so the pattern must
 * cover the whole input.
 */
package com.brivaza.seller.business.login.util;

import android.content.Context;

import com.brivaza.framework.util.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputValidator {
    /**
     * Rules run in order and stop at the first failure. A carrier id must be chosen, and the
     * number must be letters and digits only. Its length must be 5 to 30, and it must not be one
     * character repeated.
     */
    public static boolean isValidLogisticsNo(Context context, String logisticsCompanyId, String logisticsNo) {
        boolean validate;
        if(logisticsCompanyId == null || logisticsCompanyId.length() <= 0) {
            validate = false;
            ToastUtil.show(context, "请先选择物流公司");
        } else if(!Pattern.matches("^[A-Za-z0-9]+$", logisticsNo)) {
            validate = false;
            ToastUtil.show(context, "物流单号只能由数字和字母组成");
        } else if(logisticsNo.length() > 30 || logisticsNo.length() < 5) {
            validate = false;
            ToastUtil.show(context, "物流单号长度为6-30位");
        } else {
            // Walks forward while each character equals the first, and reaching the end means all
            // are the same. For example, AAAAA ends with index 5, equal to its length, and is
            // rejected, while AAAB1 stops at index 3 and passes.
            int index = 1;
            char before = logisticsNo.charAt(0);
            while (index < logisticsNo.length()) {
                if(before == logisticsNo.charAt(index)) {
                    before = logisticsNo.charAt(index);
                    index++;
                } else {
                    break;
                }
            }
            if(index == logisticsNo.length()) {
                validate = false;
                ToastUtil.show(context, "物流单号不能为重复的数字或者字母");
            } else {
                validate = true;
            }
        }
        return validate;
    }

    // check mobile phone number
    public static boolean isValidMobile(String mobile) {
        Pattern p = Pattern.compile("1[0-9]{10}$");
        Matcher m = p.matcher(mobile);
        return m.matches();
    }

    // 6~16位密码，包括字母、数字和字符
    public static boolean isValidPassword(String password) {
        Pattern p = Pattern
                .compile("^[0-9A-Za-z_\\-\\.+|~!@#$%^&*]{6,16}$");
        Matcher m = p.matcher(password);
        return m.matches();
    }

    // 6位数字
    public static boolean isSixDigitCode(String code) {
        Pattern p = Pattern.compile("[0-9]{6}$");
        Matcher m = p.matcher(code);
        return m.matches();
    }

    // 验证是否是数字，小数点
    public static boolean isValidDecimal(String content){
        Pattern pattern = Pattern.compile("^[0-9]+[\\.]?[0-9]*$");
        return pattern.matcher(content).matches();
    }

    public static boolean isDigitsOnly(String content){
        Pattern pattern = Pattern.compile("^[0-9]+$");
        return pattern.matcher(content).matches();
    }

    // 验证是否是银行卡号
    public static boolean isValidBankCard(String bankCard) {
        // Accepts three forms: 16 to 19 plain digits, or 6 digits then a space or hyphen then 10
        // to 13 digits, or four groups split by spaces or hyphens with 4 to 7 digits in the last,
        // such as 1234-5678-9012-3456.
        Pattern p = Pattern.compile("^\\d{16,19}$|^\\d{6}[- ]\\d{10,13}$|^\\d{4}[- ]\\d{4}[- ]\\d{4}[- ]\\d{4,7}$");
        Matcher m = p.matcher(bankCard);
        return m.matches();
    }
}
