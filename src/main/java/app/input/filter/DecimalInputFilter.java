package app.input.filter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Accepts a number between 0 and maxValue with at most two decimals. A negative maxValue gives the
 * range maxValue to 0.
 */
public class DecimalInputFilter implements InputFilter {

    public float maxValue;

    public DecimalInputFilter(float minValue, float maxValue) {
        this.maxValue = maxValue;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // A leading "." on empty text becomes "0.".
            if (source.equals(".") && dest.toString().length() == 0) {
                //第一位直接输入“.”时，返回"0."
                return "0.";
            }
            if (dest.toString().contains(".")) {
                int index = dest.toString().indexOf(".");
                String lastStr = dest.toString().substring(index);
                // lastStr includes the dot, so "1.25" gives ".25", which has length 3.
                if (lastStr.length() == 3) {
                    //小数点后两位时，限制不再接收新数字
                    return "";
                }
            }
            // The candidate is dest with source appended, e.g. "12" and "3" give 123. Text that
            // won't parse ends in the catch and is rejected, except a lone minus that starts a
            // number below 0.
            if (maxValue < 0 && (dest.toString() + source.toString()).equals("-")) {
                return null;
            }
            float input = Float.valueOf(dest.toString() + source.toString());
            boolean isInRange;
            if (maxValue > 0) {
                isInRange = input >= 0 && input <= maxValue;
            } else {
                isInRange = input >= maxValue && input <= 0;
            }
            // Returning null keeps the typed text, and "" drops it.
            return isInRange ? null : "";
        } catch (Exception e) {
            return "";
        }
    }
}
