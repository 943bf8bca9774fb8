/*
 * Static string helpers: lenient number parsing with defaults, text fallbacks that treat null and
 * "null" as empty, reading and checking text from views, amount formatting, clipboard copy and
 * paste, and appending log lines to a file on external storage. The methods keep no shared state.
 */
package com.velnemex.base.tools;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.RandomAccessFile;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DecimalFormat;

public class ToolsText {

    public static int getInt(final String value) {
        return getInt(value, 0);
    }

    /**
     * Any parse failure returns the default: "12" gives 12, while null, "1.5", " 12" or "abc" give
     * defaultValue.
     */
    public static int getInt(final String value, int defaultValue) {
        try {
            return Integer.valueOf(value);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static boolean isEqualsInt(String one, int number) {
        return getInt(one) == number;
    }

    public static boolean isEmpty(String value) {
        // The literal string "null" counts as empty, as it does in getText.
        return TextUtils.isEmpty(value) || TextUtils.equals("null", value);
    }

    public static String getText(String value) {
        return getText(value, "");
    }

    /**
     * 增加货币符号
     */
    public static String getTextAddCurrencySymbol(String value) {
        // Empty input becomes "¥0.00" and "12" becomes "¥12"; a value already holding ¥ anywhere
        // is left as is.
        value = getText(value, "0.00");
        if (!value.contains("¥")) {
            value = "¥" + value;
        }

        return value;
    }

    public static String getText(String value, String defaultText) {
        return TextUtils.isEmpty(value) || TextUtils.equals("null", value) ? defaultText : value;
    }

    public static String getText(TextView view) {
        return view.getText().toString().trim();
    }

    public static String getText(EditText view) {
        return view.getText().toString().trim();
    }

    /**
     * 获取文本内容，支持判空处理
     *
     * @return 不支持空值，空值则不返回数据并给个提示
     */
    public static String getEditString(EditText view, String noInput) {
        // Trimmed first, so input of only spaces counts as missing; the field shows the error and
        // takes focus, and null tells the caller to stop.
        String str = getText(view);
        if (TextUtils.isEmpty(str)) {
            view.setError(noInput);
            view.requestFocus();
            return null;
        } else {
            view.setError(null);
            return str;
        }
    }

    /**
     * 判断数字文本是否大于0
     */
    public static boolean isGreaterZero(String value) {
        try {
            // Non-numeric or null input is caught and yields false.
            return Double.valueOf(value) > 0D;
        } catch (Exception e) {

        }

        return false;
    }

    /**
     * Signum 1 reads the bytes as an unsigned magnitude with the most significant byte first, so
     * leading zeros vanish: {0x00, 0x0F} in radix 2 gives "1111".
     */
    public static String toBinary(byte[] bytes, int radix) {
        // 这里的1代表正数
        return new BigInteger(1, bytes).toString(radix);
    }

    /**
     * 用于保存log信息到本地sdcard
     */
    public static void saveByTxt(String content) {
        writeTxtToFile(content, "/sdcard/Wannoo/", "wannoo.txt");
    }

    /**
     * The path is built by plain concatenation, so filePath must end with a separator.
     */
    private static void writeTxtToFile(String strcontent, String filePath, String fileName) {
        //生成文件夹之后，再生成文件，不然会出错
        makeFilePath(filePath, fileName);

        String strFilePath = filePath + fileName;
        // 每次写入时，都换行写
        String strContent = strcontent + "\r\n";
        try {
            File file = new File(strFilePath);
            if (!file.exists()) {
                Log.d("TestFile", "Create the file:" + strFilePath);
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            // Seeking to the current length makes each call append one line, and "rwd" mode writes
            // the content through to the device on each write.
            RandomAccessFile raf = new RandomAccessFile(file, "rwd");
            raf.seek(file.length());
            raf.write(strContent.getBytes());
            raf.close();
        } catch (Exception e) {
            Log.e("TestFile", "Error on write File:" + e);
        }
    }

    //生成文件
    private static File makeFilePath(String filePath, String fileName) {
        // mkdir creates only the last directory level; if a parent is missing, writeTxtToFile
        // later creates it with mkdirs.
        makeRootDirectory(filePath);

        File file = null;
        try {
            file = new File(filePath + fileName);
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    // 生成文件夹
    private static void makeRootDirectory(String filePath) {
        try {
            File file = null;
            file = new File(filePath);
            if (!file.exists()) {
                file.mkdir();
            }
        } catch (Exception e) {
            Log.i("error:", e + "");
        }
    }

    public static void copyText(Context context, String text) {
        //获取剪贴板管理器：
        ClipData clip = ClipData.newPlainText("wannoo", text);
        ClipboardManager cm = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(clip);

        Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show();
    }

    public static String getCopyText(Context context) {
        ClipboardManager clipboard = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        // Null when the clipboard is empty or its first item has no text.
        CharSequence text = clip == null || clip.getItemCount() == 0 ? null : clip.getItemAt(0).getText();
        return text == null ? null : text.toString();
    }

    public static String getAmountShow(String amount) {
        try {
            BigDecimal bigDecimal = new BigDecimal(amount);
            // Only the integer part is compared, so exactly 10000 stays unchanged; "123456.789"
            // becomes 12.3456789, rounds half up to 12.35 and returns "12.35万".
            if (bigDecimal.toBigInteger().compareTo(BigInteger.valueOf(10000)) > 0) {
                bigDecimal = bigDecimal.movePointLeft(4);
                bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
                // floatValue drops trailing zeros, so "120000" gives "12.0万".
                return bigDecimal.floatValue()+"万";
            }
        } catch (Exception e) {
            Log.e("wannoo", "金额转成万出错", e);
        }
        return amount;
    }

    public static String keepTwo(double amount) {
        // Always two decimals and at least one integer digit, e.g. 0.5 gives "0.50"; the decimal
        // separator follows the default locale.
        DecimalFormat df = new DecimalFormat("#0.00");
        return df.format(amount);
    }

    public static String getTotal_amount(final String value) {
        return getText(value, "0.00");
    }

    public static boolean isOdd(int number) {
        // Testing the low bit works for negatives too: -3 & 1 is 1, so -3 is odd.
        return (number & 1) != 0;
    }
}
