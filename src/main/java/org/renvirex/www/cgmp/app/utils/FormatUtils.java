/*
 * Formats byte counts with a binary unit and turns a done/total pair into percent text or a whole
 * percent.
 */
package org.renvirex.www.cgmp.app.utils;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class FormatUtils {

    /**
     * 格式化大小
     *
     * @param size    字节数
     * @param pattern 格式 例如 ("#.00")
     * @return 带单位的大小
     */
    public static String formatSize(long size, String pattern) {
        double sizeD = size;
        sizeD = sizeD / 1024;
        double sizeKBD = sizeD;
        double sizeMBD = sizeD / 1024;
        double sizeGBD = sizeMBD / 1024;
        double sizeTBD = sizeGBD / 1024;
        DecimalFormat decimalFormat = new DecimalFormat(pattern);
        // Picks the largest unit whose value is strictly above 1. With "#.00", 1536 bytes gives
        // "1.50 KB", but exactly 1024 bytes gives "1024.00 B".
        return sizeTBD > 1 ? decimalFormat.format(sizeTBD).concat(" TB")
                : sizeGBD > 1 ? decimalFormat.format(sizeGBD).concat(" GB")
                : sizeMBD > 1 ? decimalFormat.format(sizeMBD).concat(" MB")
                : sizeKBD > 1 ? decimalFormat.format(sizeKBD).concat(" KB")
                : decimalFormat.format(size).concat(" B");
    }

    /**
     * 获取百分比
     *
     * @param down  已下载
     * @param total 总大小
     * @return 百分比文字
     */
    public static String getPercent(long down, long total) {
        // A zero total yields 0 instead of dividing by zero.
        Double percent = total == 0 ? 0 : down * 1.00 / total;
        NumberFormat nt = NumberFormat.getPercentInstance();
        nt.setMinimumFractionDigits(2);// 保留两位小数
        // The percent format scales by 100 in the default locale, so 1 of 3 prints as 33.33% in an
        // English locale.
        return (nt.format(percent));
    }

    /**
     * 获取百分比
     *
     * @param down  已下载
     * @param total 总大小
     * @return 百分比数字
     */
    public static int getPercentNumber(long down, long total) {
        Double percent = total == 0 ? 0 : down * 1.00 / total;
        // The cast truncates, so 2 of 3 gives 66, not 67.
        return (int) (percent * 100);
    }


}
