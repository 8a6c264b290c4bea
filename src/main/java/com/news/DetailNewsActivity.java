/*
 * Shows one news item passed in the launching Intent. A background task fetches and formats the
 * article HTML, and the result is loaded into the first page of a two-page ViewPager. The second
 * page is a comment list. Image taps in the page go through injected JavaScript to a Java bridge
 * that opens an image viewer with every image URL. A dialog collects a comment and sends it
 * through ApiComment when the user is logged in. The ZPathListerner callback appends a copy of
 * that comment once the server returns its id. A share button builds a share sheet from the news
 * fields.
 */
package com.news;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.news.entity.Comment;
import com.news.entity.News;
import com.news.entrance.LoginActivity;
import com.news.model.ApiComment;
import com.news.share.weixin.WeixinApp;
import com.news.util.BaseActivity;
import com.news.zpath.ZPathApiTask;
import com.news.zpath.ZPathListerner;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.cyvinex.JSONObject;

public class DetailNewsActivity extends BaseActivity implements View.OnClickListener, ZPathListerner, IWXAPIEventHandler {

    private TextView tv_top;
    private ProgressBar progressBar;
    public CommentView commentView;
    public DisplayImageOptions options;
    /**
     * Replaced in onCreate by the "news" extra; the share click checks it for null, and the
     * comment and share code read its fields.
     */
    public News intentNews = new News();

    private WebView webView;
    private Dialog commentDialog;
    EditText edt_comment;
    List<View> views = new ArrayList<View>();
    public NewsWebView newsWebView;
    /**
     * Holds the fields of the most recently sent comment; the server reply adds its id and appends
     * a clone, so the list never holds this instance itself.
     */
    Comment youComment = new Comment();
    Button btn_article, btn_pinglun;
    ViewPager pager;
    private LinearLayout ll_comment;
    Button btn_shares;

    public News getIntentNews() {
        return intentNews;
    }

    public void setIntentNews(News intentNews) {
        this.intentNews = intentNews;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 填充内容
        setContentView(R.layout.activity_news_details);
        tv_top = (TextView) findViewById(R.id.tv_top);
        ll_comment = (LinearLayout) findViewById(R.id.ll_comment);
        ll_comment.setOnClickListener(this);
        tv_top.setOnClickListener(this);

        // The "news" extra is required, since its URL and title are read right away.
        intentNews = (News) getIntent().getSerializableExtra("news");
        String url = intentNews.getUrl();

        // Arguments follow the url, title, date order of GetNewsDetailsService.getNewsDetails.
        // onPostExecute uses webView and progressBar, which initPager sets below; this works
        // because onPostExecute is posted to the main thread and cannot run before onCreate
        // returns.
        new MyAsnycTask().execute(url, intentNews.getTitle(), intentNews.getPublishTime());

        initCommentDialog();

        initPager();

        initOptions();

        initShare();

        // Registers with the Weixin API and passes this launch Intent to it with the activity as
        // handler, so onReq or onResp may be called.
        WeixinApp.getInstance().regToWX();
        WeixinApp.getInstance().api.handleIntent(getIntent(), this);

    }

    public void initShare() {
        btn_shares = (Button) findViewById(R.id.btn_shares);
        btn_shares.setOnClickListener(this);
    }

    /**
     * One placeholder drawable serves for loading, empty URIs and failures; images are cached in
     * memory and on disk and scaled to the exact target size.
     */
    public void initOptions() {
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.night_biz_reward_select_dialog_bg)
                .showImageForEmptyUri(R.drawable.night_biz_reward_select_dialog_bg)
                .showImageOnFail(R.drawable.night_biz_reward_select_dialog_bg)
                .showStubImage(R.drawable.night_biz_reward_select_dialog_bg).cacheInMemory(true)
                .cacheOnDisc(true).imageScaleType(ImageScaleType.EXACTLY).build();

    }

    /**
     * Page order matters: index 0 is the article and index 1 the comments, matching the
     * setCurrentItem calls in onClick and the button swap in the page listener.
     */
    public void initPager() {
        btn_article = (Button) findViewById(R.id.btn_article);

        btn_pinglun = (Button) findViewById(R.id.btn_pinglun);

        btn_article.setOnClickListener(this);
        btn_pinglun.setOnClickListener(this);

        pager = (ViewPager) findViewById(R.id.vp_show_view);
        newsWebView = new NewsWebView(this);
        commentView = new CommentView(this);
        webView = (WebView) newsWebView.findViewById(R.id.news_details_webview);
        // 设置js功能可用
        webView.getSettings().setJavaScriptEnabled(true);
        // 设置页面适应窗口大小
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 添加图片点击事件
        // Only from 4.2 on, where a page's script reaches no more than the annotated openImage; before
        // it, the script could reach any Java method through the bridge.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // The bridge name must match window.imagelistner in the script injected by
            // addImageClickListner.
            webView.addJavascriptInterface(new JavascriptInterface(this), "imagelistner");
        }

        // 设置webview的代理
        webView.setWebViewClient(new MyWebViewClient());

        views.add(newsWebView);
        views.add(commentView);

        pager.setAdapter(new ViewPagerAdapter());

        progressBar = (ProgressBar) newsWebView.findViewById(R.id.news_details_progressbar);
        // 设置滑动监听
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only the button for the other page stays visible, e.g. on the article page only
                // the comments button shows.
                if (position == 0) {
                    btn_article.setVisibility(View.INVISIBLE);
                    btn_pinglun.setVisibility(View.VISIBLE);
                } else {
                    btn_article.setVisibility(View.VISIBLE);
                    btn_pinglun.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

    }

    public void back(View view) {
        finish();
    }

    // 注入js函数监听
    private void addImageClickListner() {
        // Builds one comma-joined string of every img src, trailing comma included, and gives each
        // image the same handler, so a tap on any image passes the whole list rather than the
        // tapped one. Example: two images a.png and b.png yield "a.png,b.png,". Images exist only
        // once a page has loaded, which is why MyWebViewClient calls this from onPageFinished.
        webView.loadUrl("javascript:(function(){" + "var objs = document.getElementsByTagName(\"img\");"
                + "var imgurl=''; "
                + "for(var i=0;i<objs.length;i++)  " + "{" + "imgurl+=objs[i].src+',';"
                + "    objs[i].onclick=function()  " + "    {  " + "        window.imagelistner.openImage(imgurl);  "
                + "    }  " + "}" + "})()");
    }

    public void popCommentDialog() {
        commentDialog.show();
    }

    public void initCommentDialog() {
        View view = View.inflate(this, R.layout.dialog_comment, null);
        commentDialog = new Dialog(this, R.style.AlertDialog);
        commentDialog.setCancelable(true);
        commentDialog.setCanceledOnTouchOutside(true);
        commentDialog.setContentView(view);
        WindowManager.LayoutParams p = commentDialog.getWindow().getAttributes();
        // Requests a dialog width of the display width minus 50 pixels, e.g. 1080 becomes 1030.
        p.width = getWindow().getWindowManager().getDefaultDisplay().getWidth() - 50;
        TextView tv_comment = (TextView) view.findViewById(R.id.tv_comment);
        edt_comment = (EditText) view.findViewById(R.id.edt_comment);
        tv_comment.setOnClickListener(this);
    }

    /**
     * Pages are the two prebuilt views in views; each view is its own page key, so
     * isViewFromObject compares by identity.
     */
    public class ViewPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged rebuild every page instead of keeping the
            // current ones.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(views.get(position), 0);
            // The same view instance is added again each time, so destroyItem must have removed it
            // first, because a View can have only one parent.
            return views.get(position);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_top:
                finish();
                break;

            case R.id.btn_shares:
                if (intentNews != null) {
                    showShare();
                }
                break;

            case R.id.ll_comment:
                popCommentDialog();
                break;

            case R.id.btn_article:
                pager.setCurrentItem(0, true);
                break;

            case R.id.btn_pinglun:
                pager.setCurrentItem(1, true);
                break;

            case R.id.tv_comment:
                // A positive login flag sends the comment; otherwise LoginActivity opens and the
                // typed text stays in the dialog.
                if (NewsApplication.getApp().getFlagLogin() > 0) {
                    ApiComment apiComment = new ApiComment();
                    String token = NewsApplication.getApp().getToken();
                    String content = edt_comment.getText().toString();
                    // Empty input does nothing and leaves the dialog open; the fields set here are
                    // kept for startCommentOver, which only adds the id.
                    if (!TextUtils.isEmpty(content)) {
                        // Formatted as "yyyy-MM-dd HH:mm" in the device's default time zone.
                        youComment.setAddTime(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
                        youComment.setContent(content);
                        youComment.setFromNickName(NewsApplication.getApp().getCurrentUser().getNickName());
                        youComment.setHelp("");
                        youComment.setNewsId(intentNews.getNewsId());
                        apiComment.startComment(this, token, intentNews.getNewsId(), content);
                        commentDialog.dismiss();
                    }
                } else {
                    Intent intent = new Intent();
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);

                }
                break;
            default:
                break;
        }
    }

    /**
     * 
     * 提交评论结果处理
     * 
     */
    public void startCommentOver(ZPathApiTask apiTask, JSONObject work) {
        // Without result.commentId in the reply, nothing is added to the list.
        if (work.findObjectForPath("result.commentId").found) {
            String commentId = work.findObjectForPath("result.commentId").object.toString();
            youComment.setCommentId(commentId);
            try {
                // Cloning gives each list entry its own object, because youComment is reused and
                // overwritten by the next send.
                Comment temp = (Comment) youComment.clone();
                commentView.comments.add(temp);
                commentView.adapter.notifyDataSetChanged();
            } catch (CloneNotSupportedException e) {

                e.printStackTrace();
            }

        }
    }

    @Override
    public void onCompleted(ZPathApiTask task, Object obj) {
        String action = task.getAction();
        if (obj instanceof JSONObject) {
            JSONObject json = (JSONObject) obj;
            // Only JSON results of the comment action are handled; other actions and non-JSON
            // results are ignored.
            if (action.equals(ApiComment.ACTION_START_COMMENT)) {
                startCommentOver(task, json);
            }
        }

    }

    @Override
    public void onError(ZPathApiTask task, Exception e) {
        // Every task error shows the comment-failure toast, whatever the action.
        e.printStackTrace();
        NewsApplication.getApp().showToast("评论失败");
    }

    @Override
    public void onReq(BaseReq arg0) {
        System.out.println();
    }

    @Override
    public void onResp(BaseResp arg0) {
        System.out.println();
    }

    // js通信接口
    public class JavascriptInterface {
        private Context context;

        public JavascriptInterface(Context context) {
            this.context = context;
        }

        @android.webkit.JavascriptInterface
        public void openImage(String img) {

            // Splitting "a.png,b.png," gives a.png and b.png; the emptiness check also drops
            // blanks left by adjacent commas.
            String[] imgs = img.split(",");

            ArrayList<String> imgsUrl = new ArrayList<String>();

            for (String s : imgs) {

                if (!TextUtils.isEmpty(s)) {
                    imgsUrl.add(s);
                    Log.i("图片的URL>>>>>>>>>>>>>>>>>>>>>>>", s);
                }
            }

            Intent intent = new Intent();
            // PicShowAct receives the list under the "infos" key.
            intent.putStringArrayListExtra("infos", imgsUrl);
            intent.setClass(context, PicShowAct.class);
            // context is this activity, so starting from it needs no new-task flag.
            context.startActivity(intent);

        }

    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The default returns false, so links open inside this WebView.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // 设置js功能可用
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
            // 添加图片点击事件
            addImageClickListner();
        };

        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // 设置js功能可用
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageStarted(view, url, favicon);
        };

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    private class MyAsnycTask extends AsyncTask<String, String, String> {

        // 这里的String参数对应AsyncTask中的第一个参数
        protected String doInBackground(String... params) {
            // getNewsDetails always returns a string, at least the title and date header, so
            // result is never null here.
            return GetNewsDetailsService.getNewsDetails(params[0], params[1], params[2]);
        }

        // 这个函数在doInBackground完成后被调用，其中result参数对应AsyncTask中的第三个参数
        // 并且这个函数在主线程中运行
        protected void onPostExecute(String result) {
            progressBar.setVisibility(View.GONE);
            // With a null base URL, image and link addresses work only if absolute;
            // GetNewsDetailsService cleans the article against its URL for that reason.
            webView.loadDataWithBaseURL(null, result, "text/html", "utf-8", null);
        }
    }

    /**
     * 分享功能
     */
    private void showShare() {
        // Initialized on each share. Title, text, image and URL each fall back to a fixed default
        // when the news value is empty.
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();

        // 通知栏图标
        oks.setNotification(R.drawable.qidong_logo_zheng, "正能量");

        String title = intentNews.getTitle();
        if (TextUtils.isEmpty(title)) {
            title = "正能量新闻";
        }
        oks.setTitle(title);
        // text是分享文本
        String text = intentNews.getContent();
        if (TextUtils.isEmpty(text)) {
            text = "快去软件平台下载正能量新闻，查看最新的正能量新闻吧";
        }
        oks.setText(text);
        // 分享网络图片
        String imageUrl = intentNews.getSmallImg();
        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = "http://img.example/share_logo.png";
        }
        oks.setImageUrl(imageUrl);
        String url = intentNews.getUrl();
        if (TextUtils.isEmpty(url)) {
            url = "http://www.news.example";
        }
        oks.setUrl(url);
        oks.show(this);

    }
}
