package com.base.util;

import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.base.BaseApp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Request parameter maps and upload bodies. The maps are typed by the caller (Map<String, Object>
 * or Map<String, String>); the values put here are strings so that both work.
 */
public class HttpParamUtil {
    private static final String PARAMS_CURRENT = "current";
    private static final String PARAMS_SIZE = "size";
    private static final MediaType MEDIA_TYPE_IMAGE = MediaType.parse("image/*");

    /**
     * A new, empty parameter map. Common values (token, tenant, version) go in the request headers.
     */
    public static <V> Map<String, V> getParamDeftMap() {
        return new HashMap<>();
    }

    /**
     * A new parameter map for one page of a list: current = page (1-based), size = PAGE_SIZE.
     */
    @SuppressWarnings("unchecked")
    public static <V> Map<String, V> getParamDeftListMap(int page) {
        Map<String, Object> map = new HashMap<>();
        map.put(PARAMS_CURRENT, String.valueOf(page));
        map.put(PARAMS_SIZE, String.valueOf(ConstantValue.PAGE_SIZE));
        return (Map<String, V>) map;
    }

    /**
     * A multipart form with one "files" part per file path.
     */
    public static MultipartBody.Builder getDefFileBodyBuilder(List<String> pathList) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (pathList == null) {
            return builder;
        }
        for (String path : pathList) {
            File file = new File(path);
            builder.addFormDataPart(ConstantValue.PARAMS_FILES, file.getName(), RequestBody.create(MEDIA_TYPE_IMAGE, file));
        }
        return builder;
    }

    /**
     * A multipart form with one "files" part per content Uri; each Uri is read whole through the
     * content resolver. Uris that cannot be read are left out.
     */
    public static MultipartBody.Builder getDefUriBodyBuilder(List<Uri> uriList) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (uriList == null) {
            return builder;
        }
        for (Uri uri : uriList) {
            byte[] bytes = readUri(uri);
            if (bytes == null) {
                continue;
            }
            builder.addFormDataPart(ConstantValue.PARAMS_FILES, getFileName(uri), RequestBody.create(MEDIA_TYPE_IMAGE, bytes));
        }
        return builder;
    }

    private static byte[] readUri(Uri uri) {
        try (InputStream in = BaseApp.sContext.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String getFileName(Uri uri) {
        String name = null;
        if ("content".equals(uri.getScheme())) {
            try (Cursor cursor = BaseApp.sContext.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    name = cursor.getString(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (name == null) {
            name = uri.getLastPathSegment();
        }
        return name == null ? "image.jpg" : name;
    }
}
