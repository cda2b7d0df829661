/*
 * Decides whether notifications use a dark theme by building a blank notification, inflating its
 * default content layout and reading a text color from it. getNotificationColor prefers the title
 * view's color and otherwise uses findColor's breadth-first scan. isDarkNotificationTheme calls
 * the theme dark when that color is far from black under isSimilarColor.
 */
package org.renvirex.www.cgmp.app.utils;

import android.app.Notification;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.TextView;

import java.util.LinkedList;

public class NotificationUtils {

    public static boolean isDarkNotificationTheme(Context context) {
        return !isSimilarColor(Color.BLACK, getNotificationColor(context));
    }


    /**
     * 获取当前手机通知标题的文字颜色
     *
     * @return 文字颜色
     */
    public static int getNotificationColor(Context context) {
        Notification notification = new Notification.Builder(context).build();
        RemoteViews contentView = notification.contentView;
        // With no content view, black is returned, which isDarkNotificationTheme reports as a
        // light theme.
        if (contentView == null) return Color.BLACK;
        int layoutId = contentView.getLayoutId();
        ViewGroup notificationLayout = (ViewGroup) LayoutInflater.from(context).inflate(layoutId, null, false);
        if (notificationLayout.findViewById(android.R.id.title) != null) {
            TextView title = notificationLayout.findViewById(android.R.id.title);
            return title.getCurrentTextColor();
        } else {
            return findColor(notificationLayout);
        }
    }

    private static boolean isSimilarColor(int baseColor, int color) {
        // Alpha is forced opaque, then the Euclidean RGB distance must be under 180 to count as
        // similar. White against black gives about 441.7, which is not similar; (100,100,100)
        // against black gives about 173.2, which is.
        int simpleBaseColor = baseColor | 0xff000000;
        int simpleColor = color | 0xff000000;
        int baseRed = Color.red(simpleBaseColor) - Color.red(simpleColor);
        int baseGreen = Color.green(simpleBaseColor) - Color.green(simpleColor);
        int baseBlue = Color.blue(simpleBaseColor) - Color.blue(simpleColor);
        double value = Math.sqrt(baseRed * baseRed + baseGreen * baseGreen + baseBlue * baseBlue);
        return value < 180.0;
    }


    private static int findColor(ViewGroup parent) {
        int color = Color.TRANSPARENT;
        LinkedList<ViewGroup> viewTree = new LinkedList<ViewGroup>();
        viewTree.add(parent);
        // Walks groups breadth-first as a queue, and the last TextView seen whose color is not -1
        // wins. Transparent is returned when none qualifies, and after alpha forcing it compares
        // as black.
        while (viewTree.size() > 0) {
            ViewGroup viewGroup = viewTree.getFirst();
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                if (viewGroup.getChildAt(i) instanceof ViewGroup) {
                    viewTree.add((ViewGroup) viewGroup.getChildAt(i));
                } else if ((viewGroup.getChildAt(i) instanceof TextView)) {
                    if (((TextView) viewGroup.getChildAt(i)).getCurrentTextColor() != -1) {
                        color = ((TextView) viewGroup.getChildAt(i)).getCurrentTextColor();
                    }
                }
            }
            viewTree.remove(viewGroup);
        }
        return color;
    }
}
