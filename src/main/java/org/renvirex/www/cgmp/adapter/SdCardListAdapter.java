/*
 * Lists storage volumes to choose from. Each row shows the volume's path with an internal or
 * external prefix, a checkbox for the chosen one, and its free and total space.
 */
package org.renvirex.www.cgmp.adapter;

import android.text.format.Formatter;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.FileUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.File;
import java.util.List;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.entity.StorageVolumeEntity;

public class SdCardListAdapter extends BaseQuickAdapter<StorageVolumeEntity, BaseViewHolder> {


    public SdCardListAdapter(int layoutResId, @Nullable List<StorageVolumeEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StorageVolumeEntity item) {
        // Binding happens only when the base directory exists or can be created; otherwise the
        // row's views are not touched.
        if (FileUtils.createOrExistsDir(item.getBasePath())) {
            // Type 100 selects the internal-storage prefix, and every other type gets the external
            // one.
            if (item.getType() == 100) {
                helper.setText(R.id.tv_storage_path, "内置存储" + item.getBasePath());
            } else {
                helper.setText(R.id.tv_storage_path, "外接存儲" + item.getBasePath());
            }
            if (item.isChosen()) {
                helper.setChecked(R.id.cb_chosen, true);
            } else {
                helper.setChecked(R.id.cb_chosen, false);

            }
            File f = new File(item.getBasePath());

            // Free space is File.getUsableSpace, the bytes available to this app.
            // Formatter.formatFileSize turns it into units such as MB or GB.
            String left = "剩餘空間:" + Formatter.formatFileSize(mContext, f.getUsableSpace());
            String total = "全部空間:" + Formatter.formatFileSize(mContext, f.getTotalSpace());
            helper.setText(R.id.tv_info, left + " / " + total);

        }
    }

}
