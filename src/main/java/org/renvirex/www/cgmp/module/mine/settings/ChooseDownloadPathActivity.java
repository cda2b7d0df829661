/*
 * Lets the user pick which storage volume receives downloads, and keeps the choice under
 * DEFAULT_STORAGE in the PERSONAL_SETTINGS preferences. initViews runs initDefault first, which
 * checks or replaces the stored path and fills mDefaultPath. It then runs initSdcardListRv, which
 * builds one entry for internal storage plus one per usable mounted volume and flags the entry
 * whose base path the default contains. Tapping an entry writes a marker file there, saves the new
 * path, relabels the header and moves the chosen flag to that entry.
 */
package org.renvirex.www.cgmp.module.mine.settings;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SDCardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.adapter.SdCardListAdapter;
import org.renvirex.www.cgmp.app.config.AppConfig;
import org.renvirex.www.cgmp.entity.StorageVolumeEntity;
import org.renvirex.www.cgmp.module.base.BaseActivity;

/**
 * 选择下载路径页
 */
public class ChooseDownloadPathActivity extends BaseActivity {
    @BindView(R.id.rv_sdcard_list)
    RecyclerView mRvSdcardList;
    @BindView(R.id.tv_chosen_path)
    TextView mTvChosenPath;
    private SdCardListAdapter mSdCardListAdapter;
    /**
     * Shared by reference with the adapter, so entries added or re-flagged here appear on screen
     * after notifyDataSetChanged.
     */
    private List<StorageVolumeEntity> mSdCardItemList = new ArrayList<>();

    /**
     * Set by initDefault and read by initSdcardListRv to pick the first chosen entry; it must be
     * set before the list is built, since contains is called on it.
     */
    private String mDefaultPath;


    public static void activityStart(Context context) {
        Intent intent = new Intent(context, ChooseDownloadPathActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        super.initViews();
        //初始化状态栏
        initStatusBar();

        ibBack.setVisibility(View.VISIBLE);
        toolbarTitle.setText("選擇下載路徑");
        toolbarTitle.setVisibility(View.VISIBLE);
        // Order matters: initDefault fills mDefaultPath, which the list setup reads.
        initDefault();
        initSdcardListRv();
    }

    /**
     * Keeps the stored path only when it is non-empty, its directory exists or can be made, and
     * the marker file writes. Otherwise it falls back to internal storage plus the relative
     * download path and saves that back, so later reads get a working value.
     */
    private void initDefault() {
        String defaultPath = SPUtils.getInstance("PERSONAL_SETTINGS").getString("DEFAULT_STORAGE");

        // the stored path is usable only if a marker file can be written into it
        boolean createOrExistsDir = ObjectUtils.isNotEmpty(defaultPath)
                && FileUtils.createOrExistsDir(defaultPath)
                && FileIOUtils.writeFileFromString(defaultPath + "/.renvirex", "renvirex");

        if (!createOrExistsDir) {
            defaultPath = SDCardUtils.getSDCardPathByEnvironment() + "/" + AppConfig.RELATIVE_DOWNLOAD_PATH;
            SPUtils.getInstance("PERSONAL_SETTINGS").put("DEFAULT_STORAGE", defaultPath);
        }

        if (FileUtils.createOrExistsDir(defaultPath)) {
            // The label comes from a substring test: a path under the internal storage root, such
            // as that root followed by the relative download path, gets the internal label and any
            // other path the external one. No label is set if the directory cannot be made.
            if (defaultPath.contains(SDCardUtils.getSDCardPathByEnvironment())) {
                mTvChosenPath.setText("內置存儲: " + defaultPath);
            } else {
                mTvChosenPath.setText("外接存儲: " + defaultPath);
            }
        }

        mDefaultPath = defaultPath;

    }

    /**
     * Wires the adapter and the click handling before filling the list, then refreshes once at the
     * end.
     */
    private void initSdcardListRv() {
        mSdCardListAdapter = new SdCardListAdapter(R.layout.item_choose_sdcard, mSdCardItemList);

        mSdCardListAdapter.setNewData(mSdCardItemList);
        mRvSdcardList.setLayoutManager(new LinearLayoutManager(ChooseDownloadPathActivity.this, LinearLayoutManager.VERTICAL, false));
        mRvSdcardList.setAdapter(mSdCardListAdapter);
        mSdCardListAdapter.bindToRecyclerView(mRvSdcardList);

        //点击事件
        mSdCardListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                showDebugToast("click position" + position);

                // Each entry's target is its volume base path joined with the same relative
                // download path, so switching volumes keeps the folder layout.
                String path = mSdCardItemList.get(position).getBasePath() + "/" + AppConfig.RELATIVE_DOWNLOAD_PATH;


                // The choice is saved only when the directory exists or can be made and the marker
                // write succeeds, which shows the volume accepts writes. On failure the previous
                // setting stays and a toast reports it.
                if (FileUtils.createOrExistsDir(path)
                        && FileIOUtils.writeFileFromString(path + "/.renvirex", "renvirex")) {
                    SPUtils.getInstance("PERSONAL_SETTINGS").put("DEFAULT_STORAGE", path);
                    // Type 100 is the value given to the internal storage entry below; every other
                    // type gets the external label.
                    if (mSdCardItemList.get(position).getType() == 100) {
                        mTvChosenPath.setText("內置存儲: " + path);
                    } else {
                        mTvChosenPath.setText("外接存儲: " + path);
                    }
                    // One entry ends up chosen: the tapped one is flagged, every other is cleared,
                    // and then the whole list is redrawn.
                    for (int i = 0; i < mSdCardItemList.size(); i++) {
                        if (i != position) {
                            mSdCardItemList.get(i).setChosen(false);
                        } else {
                            mSdCardItemList.get(i).setChosen(true);
                        }
                    }
                    mSdCardListAdapter.notifyDataSetChanged();
                } else {
                    ToastShort("創建文件目錄失敗");
                }
            }
        });

        mSdCardItemList.clear();
        // The internal storage entry is added first, so position 0 is always internal storage.
        mSdCardItemList.add(new StorageVolumeEntity(100, SDCardUtils.getSDCardPathByEnvironment()
                , AppConfig.RELATIVE_DOWNLOAD_PATH, mDefaultPath.contains(SDCardUtils.getSDCardPathByEnvironment())));

        List<String> mountedSDCardPath = SDCardUtils.getMountedSDCardPath();
        if (ObjectUtils.isNotEmpty(mountedSDCardPath)) {
            for (int i = 0; i < mountedSDCardPath.size(); i++) {
                File f = new File(mountedSDCardPath.get(i));

                if (FileUtils.createOrExistsDir(f)) {
                    // Volumes with 1 GiB or less of total space are left out. 1024 * 1024 * 1024
                    // is 1,073,741,824 bytes and still fits in an int, so a 512 MiB card is
                    // skipped while an 8 GB card is listed. Volumes whose directory cannot be made
                    // are skipped as well.
                    if (f.getTotalSpace() > 1024 * 1024 * 1024) {
                        mSdCardItemList.add(new StorageVolumeEntity(101, mountedSDCardPath.get(i)
                                , AppConfig.RELATIVE_DOWNLOAD_PATH, mDefaultPath.contains(mountedSDCardPath.get(i))));
                    }
                }

            }
        }

        mSdCardListAdapter.notifyDataSetChanged();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_choose_download_path;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }

}
