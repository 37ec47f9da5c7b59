package com.jalriria.tiannong.webview;

import butterknife.BindView;

import com.base.activity.BaseActivity;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.util.down.OnFileDownListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 检测报告: downloads the PDF at the "url" extra into the cache dir, then shows it.
 */
public class PDFActivity extends BaseActivity implements OnFileDownListener {
    /**
     * onFileDownStatus states: the file is complete, or the download failed.
     */
    private static final int DOWN_SUCCESS = 1;
    private static final int DOWN_FAIL = -1;

    @BindView(R.id.pdfView)
    PDFView mPdfView;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_pdf;
    }

    @Override
    protected void init() {
        showLoading();
        downFile(getIntent().getStringExtra("url"));
    }

    /**
     * Runs on OkHttp's background thread and reports the result through onFileDownStatus.
     */
    private void downFile(String url) {
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (Exception e) {
            // null or malformed url
            onFileDownStatus(DOWN_FAIL, null, 0, 0, 0);
            return;
        }
        // One file per report url, so reopening a report overwrites its own copy only.
        File file = new File(getCacheDir(), "report_" + Integer.toHexString(url.hashCode()) + ".pdf");
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onFileDownStatus(DOWN_FAIL, null, 0, 0, 0);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        onFileDownStatus(DOWN_FAIL, null, 0, 0, 0);
                        return;
                    }
                    long loaded = 0;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            loaded += read;
                        }
                    }
                    onFileDownStatus(DOWN_SUCCESS, file, 0, body.contentLength(), loaded);
                } catch (IOException e) {
                    onFileDownStatus(DOWN_FAIL, null, 0, 0, 0);
                }
            }
        });
    }

    @Override
    public void onFileDownStatus(int status, Object objectData, int downloadIndex, long total, long loaded) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The screen was closed while downloading.
                if (mPdfView == null || isFinishing()) {
                    return;
                }
                if (status != DOWN_SUCCESS) {
                    hideLoading();
                    showErrorInfo("检测报告下载失败");
                    return;
                }
                mPdfView.fromFile((File) objectData)
                        .onLoad(new OnLoadCompleteListener() {
                            @Override
                            public void loadComplete(int nbPages) {
                                hideLoading();
                            }
                        })
                        .onError(new OnErrorListener() {
                            @Override
                            public void onError(Throwable t) {
                                hideLoading();
                                showErrorInfo("检测报告打开失败");
                            }
                        })
                        .load();
            }
        });
    }
}
