package com.jalriria.tiannong.util.down;

/**
 * 描述 下载文件监听
 */
public interface OnFileDownListener {


    /**
     * 文件下载状态监听
     *
     * @param status        状态
     * @param objectData    文件
     * @param downloadIndex 下载的索引
     * @param total         总文件的大小
     * @param loaded        下载完成的大小
     */
    void onFileDownStatus(int status, Object objectData, int downloadIndex, long total, long loaded);

}
