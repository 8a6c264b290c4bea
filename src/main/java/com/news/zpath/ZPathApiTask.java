/*
 * Runs one HTTP request per thread and reports the outcome to a ZPathListerner. The constructor
 * copies everything from ZpathCallParams, and run picks the route. SOAP goes through the Apache
 * client; multipart upload, GET and form post go through an HttpURLConnection kept in conn.
 * prepareConnection, getResponse, handlerDownload and saveCookie all read conn, so they only work
 * after a route has opened it. getResponse saves the body to a file or parses it as JSON, and
 * every run ends by removing the task from ZpathDownloadManager.
 */
package com.news.zpath;

import android.os.Environment;
import android.text.TextUtils;

import com.news.NewsApplication;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.cyvinex.JSONObject;

public class ZPathApiTask extends Thread {
    /**
     * Header name that saveCookie matches, ignoring letter case, against the response header
     * fields.
     */
    public final String COOKIE_KEY = "Set-Cookie";
    public static final String FORM_URLENCODED = "application/x-www-form-urlencoded";
    public static final String CHARSET = "UTF-8";
    /**
     * May be null; download tasks need a ZPathDownloadListerner here, because handlerDownload
     * casts to that type.
     */
    private ZPathListerner listerner;
    private String action;
    private String taskId;
    private Map<String, String> params;
    private Map<String, File> fileParams;
    private Map<String, Object> tempData;
    private boolean autoParseJson;
    private String method;
    /**
     * Used only by the SOAP and login paths; the other routes go through conn instead.
     */
    private DefaultHttpClient client = new DefaultHttpClient();
    /**
     * Set by the route methods and shared with getResponse, handlerDownload and saveCookie; run
     * disconnects it when the thread finishes.
     */
    HttpURLConnection conn;
    private String soapName;
    private String soapUri;
    private String search;
    boolean isSoapRequest = false;
    boolean isFileDownload;
    private String path;

    private String userName;
    private String password;
    boolean isXml;
    private boolean isSearch;
    private String key;
    private boolean isSoundFileDownload;
    private boolean isApkDownload;
    /**
     * Decides in getResponse whether a 2xx body is saved as a file or parsed as JSON.
     */
    boolean isFileRequest;

    public boolean isFileDownload() {
        return isFileDownload;
    }

    public void setFileDownload(boolean isFileDownload) {
        this.isFileDownload = isFileDownload;
    }

    public final boolean isApkDownload() {
        return isApkDownload;
    }

    public final void setApkDownload(boolean isApkDownload) {
        this.isApkDownload = isApkDownload;
    }


    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public ZPathApiTask(ZpathCallParams callParams) {
        listerner = callParams.getListerner();
        action = callParams.getAction();
        taskId = callParams.getTaskId();
        params = callParams.getParams();
        fileParams = callParams.getFileParams();
        autoParseJson = callParams.isAutoParseJson();
        method = callParams.getMethod();
        isFileDownload = callParams.isFileDownload;
        String tmpPath = callParams.getUrl();
        // A null or empty URL falls back to ZpathConfig.BASE_URL. postLogin and postSoap add their
        // own suffixes to this base; the other routes use it as the full endpoint.
        if (TextUtils.isEmpty(tmpPath)) {
            this.path = ZpathConfig.BASE_URL;
        } else {
            this.path = tmpPath;
        }
        soapName = callParams.getSoapName();
        soapUri = callParams.getSoapUri();
        search = callParams.getSearch();
        isSoapRequest = callParams.isSoapRequest();
        isXml = callParams.isXml();
        userName = callParams.getUserName();
        password = callParams.getPassword();
        isSearch = callParams.isSearch();
        isFileRequest = callParams.isFileRequest;
        this.isFileDownload = callParams.isFileRequest;
        isSoundFileDownload = callParams.isSoundFileDownload;
        isApkDownload = callParams.isApkDownload();
    }

    public Map<String, Object> getTempData() {
        return tempData;
    }

    public void setTempData(Map<String, Object> tempData) {
        this.tempData = tempData;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public Map<String, File> getFileParams() {
        return fileParams;
    }

    public void setFileParams(Map<String, File> fileParams) {
        this.fileParams = fileParams;
    }

    public boolean isAutoParseJson() {
        return autoParseJson;
    }

    public void setAutoParseJson(boolean autoParseJson) {
        this.autoParseJson = autoParseJson;
    }

    public String getSoapName() {
        return soapName;
    }

    public void setSoapName(String soapName) {
        this.soapName = soapName;
    }

    public String getSoapUri() {
        return soapUri;
    }

    public void setSoapUri(String soapUri) {
        this.soapUri = soapUri;
    }

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public boolean isSoapRequest() {
        return isSoapRequest;
    }

    public void setSoapRequest(boolean isSoapRequest) {
        this.isSoapRequest = isSoapRequest;
    }

    @Override
    public void run() {
        try {
            // The SOAP flag wins over everything else. Among the rest, file parameters win over
            // the method, so a call with method "GET" and a non-null fileParams map still uploads
            // as multipart.
            if (!isSoapRequest) {
                if (fileParams != null) {
                    postFile();
                } else {
                    // This is an exact, case-sensitive match. Any other method string, null
                    // included, goes to postString, which then uses it as the request method.
                    if (method != null && method.equals("GET")) {
                        httpGet();
                    } else {
                        postString();
                    }

                }
            } else {
                postSoap();
            }
        } catch (InterruptedException ie) {
            ie.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            if (listerner != null) {
                listerner.onError(this, e);
            }
        } finally {
            // Runs whatever the outcome, so the manager drops this task even after success. The
            // error branches of getResponse and the completed-download path have already asked for
            // removal, so in those cases it is asked a second time.
            List<ZPathApiTask> tasks = new ArrayList<ZPathApiTask>();
            tasks.add(this);
            ZpathDownloadManager.getInstance().removeTask(tasks);

            // conn stays null on the SOAP route or when opening the connection failed; disconnect
            // errors are ignored because the task is already over.
            if (conn != null) {
                try {
                    conn.disconnect();
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Not reached from run. Posts the credentials as a UTF-8 form, with an empty onetimepass
     * field, to the login path under path, and hands the raw response text to onCompleted without
     * parsing it.
     */
    public void postLogin(String username, String password) throws Exception {
        String url = path + "/logon.xml.do";
        HttpPost post = new HttpPost(url);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("username", username));
        params.add(new BasicNameValuePair("password", password));
        params.add(new BasicNameValuePair("onetimepass", ""));
        post.setEntity(new UrlEncodedFormEntity(params, CHARSET));
        HttpResponse response = client.execute(post);
        // Only status 200 counts as success here, not the whole 2xx range that getResponse
        // accepts.
        if (HttpStatus.SC_OK != response.getStatusLine().getStatusCode()) {
            throw new ZPathException(response.getStatusLine().getStatusCode(),
                    "soap 登录失败");
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        response.getEntity().writeTo(baos);
        if (listerner != null) {
            listerner.onCompleted(this, baos.toString(CHARSET));
        }
    }

    public void postSoap() throws Exception {
        // The four %s slots are filled, in order, by soapName, soapUri, search and soapName again.
        // For example, soapName "GetInfoRequest", soapUri "account" and search "<a/>" give
        // <GetInfoRequest xmlns="urn:account"><a/></GetInfoRequest>. search is inserted without
        // escaping, so it must already be well-formed XML.
        String template = "<soap:Envelope xmlns:soap=\"http://www.w3.org/2003/05/soap-envelope\">"
                + "<soap:Header><context xmlns=\"urn:zimbra\"><userAgent name=\"Example HttpBasicAPI\"/><session/><format type=\"js\"/></context></soap:Header>"
                + "<soap:Body><%s xmlns=\"urn:%s\">%s</%s></soap:Body>"
                + "</soap:Envelope>";
        String content = String
                .format(template, soapName, soapUri, search, soapName);
        // The endpoint is path plus "/soap/" plus the request name; for example, path "B" and
        // soapName "GetInfoRequest" give "B/soap/GetInfoRequest".
        String url = path + "/soap/" + soapName;
        HttpPost post = new HttpPost(url);
        post.setEntity(new StringEntity(content, CHARSET));
        // Set on the shared client, so this charset setting stays in force for any later request
        // made with the same client.
        client.getParams().setParameter("http.protocol.content-charset",
                CHARSET);
        handlerSoapResponse(post);
    }

    /**
     * Requires exactly status 200, reads the whole body as UTF-8 and passes the parsed JSON object
     * to onCompleted. The listener is called without a null check, so SOAP tasks need one.
     */
    public void handlerSoapResponse(HttpPost post) throws Exception {
        HttpResponse response = client.execute(post);
        if (HttpStatus.SC_OK != response.getStatusLine().getStatusCode()) {
            throw new ZPathException(response.getStatusLine().getStatusCode(),
                    "soap 相应失败");
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        response.getEntity().writeTo(baos);
        JSONObject jsonBody = new JSONObject(baos.toString(CHARSET));
        if (jsonBody == null) {
            listerner.onError(this, new ZPathException(0, "exception"));
        } else {
            listerner.onCompleted(this, jsonBody);
        }

    }

    /**
     * The order matters: prepareConnection opens the output stream, the encoded parameters are
     * written to it, and only then does getResponse read the reply. With no parameters the body is
     * empty.
     */
    public void postString() throws Exception {
        conn = null;
        DataOutputStream dos = null;
        try {
            URL u = new URL(path);
            conn = (HttpURLConnection) u.openConnection();
            dos = prepareConnection(FORM_URLENCODED, null);
            if (getParams() != null) {
                sendParams(dos);
            }
            getResponse();
        } finally {
            // Closed only after getResponse has read the reply, so closing never cuts off the
            // request body.
            if (dos != null) {
                dos.close();
            }
        }
    }

    /**
     * zpath get协议
     * 
     * @throws Exception
     */
    public void httpGet() throws Exception {
        // Skips prepareConnection, so the default GET method and timeouts apply and no
        // Content-Type is sent. params are not sent either, so any query must already be part of
        // path.
        conn = null;
        DataOutputStream dos = null;
        try {
            URL u = new URL(path);
            conn = (HttpURLConnection) u.openConnection();
            conn.setRequestProperty("Connection", "close");
            getResponse();
        } finally {
            if (dos != null) {
                dos.close();
            }
        }
    }

    /**
     * Text parameters go first, then each file, then the closing boundary, and only after that is
     * the response read. The closing boundary must be the last thing written, or the body is left
     * unterminated.
     */
    public void postFile() throws Exception {
        String BOUNDARY = UUID.randomUUID().toString(); // 边界标识 随机生成
        // Each part starts with PREFIX + BOUNDARY + LINEND, the multipart/form-data delimiter
        // form.
        String PREFIX = "--", LINEND = "\r\n";
        String MULTIPART_FROM_DATA = "multipart/form-data";

        URL u = new URL(path);
        conn = null;
        DataOutputStream outStream = null;
        try {
            conn = (HttpURLConnection) u.openConnection();
            // The boundary passed here becomes part of the Content-Type header, so it must match
            // the one written between the parts.
            outStream = prepareConnection(MULTIPART_FROM_DATA, BOUNDARY);
            if (getParams() != null) {
                sendMultipart(outStream, BOUNDARY, PREFIX, LINEND, CHARSET);
            }

            if (fileParams != null) {
                sendFiles(outStream, BOUNDARY, PREFIX, LINEND, CHARSET);
            }

            finishOutput(outStream, BOUNDARY, PREFIX, LINEND);
            getResponse();
        } finally {
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException e) {

                }
            }
        }
    }

    /**
     * With boundary "abc" this writes "--abc--" followed by CRLF, the delimiter that ends the
     * multipart body.
     */
    private void finishOutput(DataOutputStream outStream, String BOUNDARY,
                              String PREFIX, String LINEND) throws IOException {
        byte[] end_data = (PREFIX + BOUNDARY + PREFIX + LINEND).getBytes("utf-8");// 定义最后数据分隔线

        outStream.write(end_data);
        outStream.flush();
    }

    /**
     * Each file becomes one part. The part holds a delimiter line, a Content-Disposition with the
     * map key as field name and the file's own name as filename, an octet-stream Content-Type, a
     * blank line, the raw bytes and a trailing CRLF.
     */
    private void sendFiles(DataOutputStream outStream, String BOUNDARY,
                           String PREFIX, String LINEND, String CHARSET)
            throws IOException, FileNotFoundException {
        // Running byte count over all files in this request; it is used only for the printed log
        // line.
        int sent = 0;
        for (Map.Entry<String, File> file : fileParams.entrySet()) {
            String disposition = "Content-Disposition: form-data; name=\""
                    + file.getKey() + "\"; filename=\""
                    + file.getValue().getName() + "\"" + LINEND;
            String type = "Content-Type: application/octet-stream; charset="
                    + CHARSET + LINEND;
            outStream.write((PREFIX + BOUNDARY + LINEND + disposition + type + LINEND)
                    .getBytes("utf-8"));

            // A missing file throws here and aborts the upload; each stream is closed before the
            // next file is opened.
            InputStream is = new FileInputStream(file.getValue());
            try {
                byte[] buffer = new byte[4096];
                int len = 0;
                while ((len = is.read(buffer)) != -1) {
                    outStream.write(buffer, 0, len);
                    sent += len;
                }
                System.out.println("baos sent" + sent);
                outStream.write(LINEND.getBytes("utf-8"));
            } finally {
                is.close();
            }
        }
    }

    /**
     * Each parameter becomes one text/plain part. All parts are built into a single string and
     * written at once. Values are appended unencoded, and a null value is written as the text
     * "null".
     */
    private void sendMultipart(DataOutputStream outStream, String BOUNDARY,
                               String PREFIX, String LINEND, String CHARSET)
            throws IOException, UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : getParams().entrySet()) {
            sb.append(PREFIX);
            sb.append(BOUNDARY);
            sb.append(LINEND);
            sb.append("Content-Disposition: form-data; name=\"" + entry.getKey()
                    + "\"" + LINEND);
            sb.append("Content-Type: text/plain; charset=" + CHARSET + LINEND);
            sb.append("Content-Transfer-Encoding: 8bit" + LINEND);
            sb.append(LINEND);
            sb.append(entry.getValue());
            sb.append(LINEND);
        }
        outStream.write(sb.toString().getBytes("utf-8"));
    }

    /**
     * A 2xx status hands the body to the file or JSON handler, chosen by isFileRequest. Any other
     * status removes the task from the manager and throws a ZPathException carrying the status and
     * the URL.
     */
    public void getResponse() throws Exception {
        InputStream is = null;
        try {
            // For GET this call is what actually sends the request, since nothing was written to
            // an output stream beforehand.
            int responseCode = conn.getResponseCode();
            if (responseCode >= 200 && responseCode < 300) {
                is = conn.getInputStream();
                String contentType = conn.getContentType();
                // This is -1 when the server sends no length; handlerDownload treats that case as
                // complete at end of stream.
                int contentLength = conn.getContentLength();
                if (isFileRequest) {
                    handlerDownload(contentType, contentLength, is);
                } else {
                    handlerJsonResponse(is);
                }
            } else if (responseCode >= 300 && responseCode < 400) {
                ZPathException exception = new ZPathException(responseCode, conn
                        .getURL().toString());
                List<ZPathApiTask> tasks = new ArrayList<ZPathApiTask>();
                tasks.add(this);
                ZpathDownloadManager.getInstance().removeTask(tasks);
                throw exception;
            } else {
                ZPathException exception = new ZPathException(responseCode, conn
                        .getURL().toString());
                List<ZPathApiTask> tasks = new ArrayList<ZPathApiTask>();
                tasks.add(this);
                ZpathDownloadManager.getInstance().removeTask(tasks);
                throw exception;
            }
        } finally {
            // The input stream is closed here whatever the handler did; close failures are only
            // printed.
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    public void getSoapResponse() throws Exception {

    }

    /**
     * Parses the file name, picks the target file and copies the body in 4096-byte chunks,
     * reporting progress after each chunk.
     */
    public void handlerDownload(String contentType, int contentLength,
                                InputStream is) throws IOException {
        String disposition = conn.getHeaderField("Content-Disposition");
        String fileName = "";
        File saveFile = null;
        FileOutputStream fos = null;
        if (disposition != null) {
            // Splits on ';' and then on the first '=', and matches the name filename regardless of
            // case. For attachment; filename="a.apk" the result is "a.apk" with its quotes kept,
            // because values are only trimmed. Without the header the name stays empty.
            String[] disps = disposition.split(";");
            for (int i = 0; i < disps.length; i++) {
                String[] nv = disps[i].split("=", 2);
                if (nv.length == 2) {
                    if (nv[0].trim().compareToIgnoreCase("filename") == 0) {
                        fileName = nv[1].trim();
                    }
                }
            }
        }

        putTempValue(ZPathApi.TEMPDATA_DISPOSITION_FILENAME, fileName);
        // With no listener nothing is written to disk: fos stays null, and the body is read and
        // thrown away.
        if (listerner != null) {
            // A non-null listener that is not a ZPathDownloadListerner fails here with a
            // ClassCastException.
            ZPathDownloadListerner downloadListerner = (ZPathDownloadListerner) listerner;
            saveFile = downloadListerner.onStart(this, contentLength, fileName);
            if (saveFile != null) {
                fos = new FileOutputStream(saveFile);
            } else {
                // Default files are named by the MD5 of the request URL. APKs go into a news
                // folder on external storage with an .apk suffix; anything else goes into the
                // app's private files directory.
                if (isApkDownload) {
                    String sdcardPath = Environment.getExternalStorageDirectory() + File.separator + "news" + File.separator;
                    File directory = new File(sdcardPath);
                    if (!directory.exists()) {
                        directory.mkdirs();
                    }
                    saveFile = new File(directory, MD5.getMD5(path.getBytes()) + ".apk");
                } else {
                    saveFile = new File(NewsApplication.getApp()
                            .getFilesDir(), (MD5.getMD5(path.getBytes())));
                }

                // An earlier file with the same name is deleted and recreated, so repeating a
                // download of the same URL replaces it.
                if (saveFile.exists()) {
                    saveFile.delete();
                }

                saveFile.createNewFile();

                fos = new FileOutputStream(saveFile);
            }

        }
        byte[] bytes = new byte[4096];
        int total_read = 0;
        try {
            while (true) {
                int read = is.read(bytes);
                // read returns -1 at end of stream; a result of 0 is also treated as the end here.
                if (read <= 0) {
                    break;
                }
                if (fos != null) {
                    fos.write(bytes, 0, read);
                }

                total_read += read;
                if (listerner != null) {
                    if (listerner instanceof ZPathDownloadListerner) {
                        ZPathDownloadListerner downloadListerner = (ZPathDownloadListerner) listerner;
                        // what is always 0. bytes is this chunk's size and totalRead the running
                        // sum, so with contentLength 10000 and chunks of 4096, 4096 and 1808,
                        // totalRead goes 4096, 8192, 10000.
                        downloadListerner.onReceiving(this, 0, read, total_read,
                                contentLength);
                    }
                }
            }
            // Without a length (chunked reply, -1) the whole file is there at the end of the stream;
            // a body shorter than its length is a failed download.
            if (contentLength < 0 || total_read == contentLength) {
                // saveFile is set whenever a listener exists, so onCompleted always receives the
                // File that was written.
                if (listerner != null) {
                    listerner.onCompleted(this, saveFile);
                }
                List<ZPathApiTask> tasks = new ArrayList<ZPathApiTask>();
                tasks.add(this);
                ZpathDownloadManager.getInstance().removeTask(tasks);
            } else {
                // For example, contentLength 1000 with the stream ending after 600 bytes gives
                // "download ended at 600 of 1000 bytes", which run passes to onError.
                throw new IOException("download ended at " + total_read + " of " + contentLength + " bytes");
            }
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Does nothing until setTempData has supplied a map.
     */
    public void putTempValue(String key, String value) {
        if (tempData != null) {
            if (value == null) {
                tempData.remove(key);
            }
            tempData.put(key, value);
        }
    }

    /**
     * Requires setTempData to have been called first; with no map this throws a
     * NullPointerException.
     */
    public Object getTempValue(String key) {
        return tempData.get(key);
    }

    /**
     * Buffers the whole body in memory, decodes it as UTF-8 and trims surrounding whitespace
     * before parsing. The reply must therefore be a single JSON object, and the parsed object goes
     * to onCompleted.
     */
    public void handlerJsonResponse(InputStream is) throws Exception {

        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        byte[] bytes = new byte[4096];
        try {
            while (true) {
                int l = is.read(bytes);
                if (l <= 0) {
                    break;
                }
                bos.write(bytes, 0, l);
            }
            String bj = bos.toString("utf-8");
            bj = bj.trim();
            System.out.println("baos:" + bj);
            JSONObject json = new JSONObject(bj);
            if (listerner != null) {
                listerner.onCompleted(this, json);
            }
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void addCookies() {

    }

    /**
     * Must run after a response, because it reads conn's header fields. Every header named
     * Set-Cookie, in any letter case, replaces the cookie list on the ZPathApi singleton. The null
     * key that HttpURLConnection uses for the status line is skipped.
     */
    public void saveCookie() {
        Map<String, List<String>> hf = conn.getHeaderFields();
        for (String hn : hf.keySet()) {

            if (hn != null && hn.equalsIgnoreCase(COOKIE_KEY)) {
                ZPathApi.getInstance().setCookie(hf.get(hn));
            }
        }
    }

    /**
     * Builds "&key=value" pairs, with values URL-encoded as UTF-8 and keys written as they are.
     * For example, {"q":"a b"} becomes "&q=a+b", leading '&' included. A null value makes
     * URLEncoder.encode throw.
     */
    public void sendParams(DataOutputStream dos) throws Exception {
        StringBuilder sb = new StringBuilder();
        System.out.println("the rubbish  value :" + sb.toString());
        for (Map.Entry<String, String> entry : getParams().entrySet()) {
            sb.append("&");
            sb.append(entry.getKey());
            sb.append('=');
            sb.append(URLEncoder.encode(entry.getValue(), CHARSET));
        }
        System.out.println("isissisisisi:" + sb);
        dos.write(sb.toString().getBytes("utf-8"));
    }

    /**
     * Must run after the connection is opened and before getResponse. getOutputStream connects,
     * and after that request properties can no longer be set.
     */
    private DataOutputStream prepareConnection(String content_type,
                                               String boundary) throws IOException {
        // The connect timeout is 20 s. Reads get 60 s when files are attached and 30 s otherwise.
        conn.setConnectTimeout(20 * 1000);
        if (fileParams != null && fileParams.size() > 0) {
            conn.setReadTimeout(60 * 1000);
        } else {
            conn.setReadTimeout(30 * 1000);
        }
        conn.setUseCaches(false);
        conn.setDoInput(true);
        conn.setDoOutput(true);
        // A null or empty method falls back to POST.
        if (method != null && !"".equals(method)) {
            conn.setRequestMethod(method);
        } else {
            conn.setRequestMethod("POST");
        }
        conn.setRequestProperty("Connection", "close");
        conn.setRequestProperty("Charset", CHARSET);
        if (content_type != null) {
            // With a boundary the header becomes, for example,
            // "multipart/form-data;boundary=<uuid>"; form posts pass null and get the bare type.
            if (boundary != null && boundary.length() != 0) {
                conn.setRequestProperty("Content-Type", content_type
                        + ";boundary=" + boundary);
            } else {
                conn.setRequestProperty("Content-Type", content_type);
            }
        }
        addCookies();
        return new DataOutputStream(conn.getOutputStream());
    }

}
