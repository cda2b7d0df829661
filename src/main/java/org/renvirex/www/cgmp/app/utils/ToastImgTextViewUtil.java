/*
 * Builds toast content from an image-and-text layout. produceView inflates the layout, fills its
 * image and text views from the arguments and returns the view for the caller to show. The
 * download methods inflate the same layout and set only its text.
 */
package org.renvirex.www.cgmp.app.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.renvirex.www.cgmp.R;

public class ToastImgTextViewUtil {

    public static View produceView(Context context, int res_img, String str) {
        // With a null root, the root attributes of the inflated layout are not applied until the
        // view is attached somewhere.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_img_text_toast, null);

        ImageView toastIV = (ImageView) view.findViewById(R.id.iv_toast_img);

        TextView toastTV = (TextView) view.findViewById(R.id.tv_toast_text);
        toastIV.setImageResource(res_img);
        toastTV.setText(str);
        return view;
    }

    public static void showDownloadToast(Context context, String str) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_img_text_toast, null);
        TextView toastTV = (TextView) view.findViewById(R.id.tv_toast_text);
        toastTV.setText(str);
    }

    public static void showDownloadTaskAdded(){

    }



    public static void showDownloadResultToastOnly(Context context, String str) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_img_text_toast, null);
        TextView toastTV = (TextView) view.findViewById(R.id.tv_toast_text);
        toastTV.setText(str);
    }

}
