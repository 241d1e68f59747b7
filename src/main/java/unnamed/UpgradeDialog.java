/*
 * Shows the release notes of the offered version. On "upgrade" it queues the apk with the system
 * DownloadManager, registers a completion receiver for that one download id on the application
 * context, shows a toast and closes; "no upgrade" only closes. PushAndUpgradeTest expects the
 * matching id to lead to an install prompt and any other id to be ignored.
 */
package unnamed;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;

import com.welravel.component.databinding.MainDialogUpgradeBinding;
import com.welravel.component.model.MainWindowBean;
import com.welravel.component.upgrade.DownloadManagerReceiver;
import com.welravel.review.R;

import java.io.File;

/**
 * The upgrade prompt (main_dialog_upgrade). "upgrade" downloads the offered apk with
 * DownloadManager to apkPath and registers a DownloadManagerReceiver for that download id.
 */
public class UpgradeDialog extends Dialog {
    private final MainWindowBean.UpgradeData upgradeData;
    private final String apkPath;
    private final MainDialogUpgradeBinding binding;

    public UpgradeDialog(Context context, MainWindowBean windowBean, String apkPath) {
        super(context, R.style.public_dialog);
        this.upgradeData = windowBean.getUpgradeData();
        this.apkPath = apkPath;
        binding = MainDialogUpgradeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.upgradeDetail.setText(upgradeData.getContent());
        // The progress bar stays hidden; the download's progress appears in the system
        // notification the request asks for.
        binding.pbDownProgress.setVisibility(View.GONE);
        binding.noUpgrade.setOnClickListener(v -> dismiss());
        binding.upgrade.setOnClickListener(v -> startDownload());
    }

    public void showUpgrade() {
        show();
    }

    private void startDownload() {
        // The application context lets the receiver outlive this dialog, which is dismissed at the
        // end of this method.
        Context context = getContext().getApplicationContext();
        File apk = new File(apkPath);
        // Removes an apk left by an earlier download so the new one lands at the same path; a
        // missing file is ignored.
        apk.delete();
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(upgradeData.getDownloadUrl()));
        request.setDestinationUri(Uri.fromFile(apk));
        request.setMimeType("application/vnd.android.package-archive");
        request.setTitle(context.getString(R.string.app_name));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        long downloadId = downloadManager.enqueue(request);
        context.registerReceiver(new DownloadManagerReceiver(downloadId),
                new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        ToastUtils.show("正在下载升级包");
        dismiss();
    }
}
