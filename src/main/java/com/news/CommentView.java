/*
 * Shows a news item's comments in a pull-to-refresh list inside DetailNewsActivity. A header holds
 * the title, time and like/anger counts, and a footer is visible while a page loads. getData sends
 * a page request through ApiComment. The reply reaches onCompleted, which passes it by action to
 * getCommentsListOver, and that method fills the shared comments list that CommentAdapter renders.
 * currentPage, hasMore and task link these calls: pulling down resets them to page 1, and reaching
 * the last row asks for the next page. A tap on a mood icon or a comment's help icon sends a
 * request when a token exists, and otherwise opens LoginActivity.
 */
package com.news;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.news.entity.Comment;
import com.news.entrance.LoginActivity;
import com.news.model.ApiComment;
import com.news.util.TimeUtil;
import com.news.zpath.ZPathApiTask;
import com.news.zpath.ZPathListerner;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.cyvinex.JSONArray;
import org.cyvinex.JSONObject;

public class CommentView extends LinearLayout  implements ZPathListerner,PullToRefreshBase.OnRefreshListener<ListView>,View.OnClickListener,PullToRefreshBase.OnLastItemVisibleListener{
	PullToRefreshListView refreshView;
	ListView lvComment;
	/**
	 * currentPage is 1-based and names the page that the next getData asks for; it moves on only
	 * after a reply is parsed.
	 */
	int currentPage =1;
	int pageSize =10;
	/**
	 * task holds the latest comment request. getData uses it to avoid a second request while one
	 * runs, and getCommentsListOver drops replies from any other task.
	 */
	ZPathApiTask task;
	public CommentAdapter adapter =new CommentAdapter();
	 Context context;
	 DetailNewsActivity detailAct;
	 View footView;
	 View headView;
	  /**
	   * hasMore turns false once a short page arrives, and only onRefresh sets it true again.
	   */
	  boolean hasMore = true;
	 public List<Comment> comments = new ArrayList<Comment>();
	public CommentView(Context context) {
		super(context);
		this.context = context;
		// The cast needs this view to be built with a DetailNewsActivity; intentNews and options
		// are read from it throughout.
		detailAct =(DetailNewsActivity) context;
		initView();
	}
	TextView tv_like;
	TextView tv_anger;
	TextView tv_han;
	ImageView iv_like,iv_anger;
	ImageView iv_han;
	public void initView(){
		inflate(context,R.layout.comment_view, this);
		refreshView =(PullToRefreshListView) findViewById(R.id.lv_comment);
		lvComment =refreshView.getRefreshableView();
		footView = View.inflate(context, R.layout.more, null);
		headView =View.inflate(context, R.layout.commentview_header, null);
		tv_like =(TextView) headView.findViewById(R.id.tv_like);
		tv_anger =(TextView) headView.findViewById(R.id.tv_anger);
		
		
		
		iv_like = (ImageView) headView.findViewById(R.id.iv_like);
		iv_anger =(ImageView) headView.findViewById(R.id.iv_anger);
        tv_news_title = (TextView) headView.findViewById(R.id.news_title);
        tv_news_time = (TextView) headView.findViewById(R.id.news_time);
        
		iv_like.setOnClickListener(this);
		iv_anger.setOnClickListener(this);
		lvComment.setDivider(getResources().getDrawable(R.drawable.news_line));
		// Header and footer sit outside the adapter, so the pos passed to getView still indexes
		// comments directly.
		lvComment.addHeaderView(headView);
		lvComment.addFooterView(footView);
		footView.setVisibility(View.GONE);
		lvComment.setAdapter(adapter);
		refreshView.setOnRefreshListener(this);
		refreshView.setOnLastItemVisibleListener(this);
        // intentNews must already be set on the activity when this view is built, because these
        // reads use it.
        tv_news_time.setText(detailAct.intentNews.getPublishTime());
        tv_news_title.setText(detailAct.intentNews.getTitle());
		getData();
	}
    public  void  getData(){
        // With no more pages nothing is sent and the footer is hidden, which undoes the footer
        // that onLastItemVisible just showed.
        if(hasMore==false){
            footView.setVisibility(View.GONE);
        }else {
            // A request goes out only when none is running, so repeated scrolls to the end give
            // one request per page.
            if (task == null || task.isAlive() == false) {
                ApiComment apiComment = new ApiComment();
                task = apiComment.getNewsComment(this, NewsApplication.getApp().getToken(),detailAct.getIntentNews().getNewsId(),pageSize+"",currentPage+"");
                footView.setVisibility(View.VISIBLE);
            }
        }

    }
    public  void  getCommentsListOver(ZPathApiTask task, JSONObject json){
        // Only the newest request's reply counts; one that a refresh replaced is dropped
        if (task != this.task) {
            return;
        }
        // Footer and refresh spinner are reset before parsing, so they clear even when the parsing
        // below throws.
        footView.setVisibility(View.GONE);
        refreshView.onRefreshComplete();
        // An exception anywhere in parsing skips the rest, including the page step and the mood
        // counts.
        try {
            JSONArray array = json.optJSONArray("result");
            if(currentPage==1){
                // Page 1 replaces the list, so a refresh does not duplicate comments; later pages
                // append.
                comments.clear();
            }
            for(int i=0;i<array.length();i++) {
                JSONObject obj =array.getJSONObject(i);
                String newsId = obj.optString("newsId");
                String fromUserId = obj.optString("fromUserId");
                String fromNickname = obj.optString("fromNickname");
                String content = obj.optString("content");
                String addTime = obj.optString("addTime");
                String commentId = obj.optString("commentId");
                String help = obj.optString("help");
                String photo = obj.optString("photo");
                Comment comment = new Comment();
                comment.setCommentId(commentId);
                comment.setNewsId(newsId);
                comment.setFromUserId(fromUserId);
                comment.setFromNickName(fromNickname);
                comment.setAddTime(addTime);
                comment.setContent(content);
                comment.setHelp(help);
                comment.setFromHeadUrl(photo);
                comments.add(comment);
                // A page shorter than pageSize ends paging. For example, 7 results with pageSize
                // 10 set hasMore to false. Because the check sits inside the loop, an empty page
                // leaves hasMore unchanged.
                if(array.length()<pageSize){
                    hasMore = false;
                }
            }
            adapter.notifyDataSetChanged();
            // The page advances once its comments are in, before the mood counts are read.
            currentPage++;
            JSONObject jsonNewsInfo =json.optJSONObject("newsInfo");
            if(jsonNewsInfo!=null){
                String love = jsonNewsInfo.optString("love");
                String sweat = jsonNewsInfo.optString("sweat");
                String anger = jsonNewsInfo.optString("anger");
                // An empty or non-numeric count throws here; the counts then stay as they were.
                int intLove = Integer.parseInt(love);
                int intSweat = Integer.parseInt(sweat);
                int intAnger = Integer.parseInt(anger);
                detailAct.intentNews.setLove(intLove);
                detailAct.intentNews.setSweat(intSweat);
                detailAct.intentNews.setAnger(intAnger);
                tv_like.setText(love+"喜欢");
                tv_anger.setText(anger+"愤怒");
            }
        }catch (Exception   e){
            e.printStackTrace();
        }
    }
    public  void  setMoodOver(ZPathApiTask task,JSONObject json){

    }
    public  void  setZanOver(ZPathApiTask task,JSONObject json){

    }
	@Override
	public void onCompleted(ZPathApiTask task, Object result) {
		// Only JSONObject results are handled; another result type or an unmatched action is
		// ignored.
		String action = task.getAction();
		 if(result instanceof JSONObject){
            JSONObject json = (JSONObject) result;
            if(action.equals(ApiComment.ACTION_GET_NEWS_COMMENT)){
                this.getCommentsListOver(task,json);
            }else  if(action.equals(ApiComment.ACTION_SET_MOOD)){
                this.setMoodOver(task,json);
             }  else  if(action.equals(ApiComment.ACTION_SET_ZAN)){
                this.setZanOver(task,json);
            }
		 }
	}
	@Override
	public void onError(ZPathApiTask task, Exception e) {
		e.printStackTrace();
		// The spinner stops, but the footer and currentPage stay as they were, so a later getData
		// asks for the same page again.
		refreshView.onRefreshComplete();
	}
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // hasMore is reset before getData, because getData sends nothing while it is false. A page
        // still loading is dropped, so that getData sends page 1 now.
        currentPage =1;
        hasMore = true;
        task = null;
		getData();
	}
	
	public class  CommentAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return comments.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(final int pos, View convertView, ViewGroup arg2) {
			if(convertView == null){
				convertView = View.inflate(context, R.layout.comment_item, null); 
			}
			TextView tv_nickName = (TextView) convertView.findViewById(R.id.tv_nickName);
			TextView tv_help = (TextView) convertView.findViewById(R.id.tv_help);
			TextView tv_comment_content = (TextView) convertView.findViewById(R.id.tv_comment_content);
			ImageView iv_help = (ImageView) convertView.findViewById(R.id.iv_help);
			ImageView iv_head = (ImageView) convertView.findViewById(R.id.iv_head);
			TextView tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			final  Comment comment = comments.get(pos);
			final  String headUrl =comment.getFromHeadUrl();
			// An empty head URL shows the bundled default icon instead of loading anything.
			if(TextUtils.isEmpty(headUrl)){
				iv_head.setImageResource(R.drawable.biz_pread_personalized_icon);
			}else {
				ImageLoader.getInstance().displayImage(headUrl, iv_head, detailAct.options,new AnimateFirstDisplayListener());
			}
			tv_time.setText(TimeUtil.getInstance().getTimeString(comment.getAddTime()));

			tv_nickName.setText(comment.getFromNickName());
			tv_comment_content.setText(comment.getContent());
			tv_help.setText(comment.getHelp());
			iv_help.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// hasZan is kept on each Comment object, so one object accepts one help tap.
					if(comment.isHasZan()==false) {
						String token = NewsApplication.getApp().getToken();
						if(!TextUtils.isEmpty(token)) {
							currentCommentClickId = comment.getCommentId();
							// The flag is set and the count raised locally at once; setZanOver is
							// empty, so the reply changes neither.
							comment.setHasZan(true);
							ApiComment apiComment = new ApiComment();
							apiComment.setZan(CommentView.this, token, comment.getCommentId());
							// The loop finds the first comment with the clicked id and adds one to
							// its help count, for example "4" becomes "5"; a non-numeric count is
							// left as it is.
							for(int i=0;i<comments.size();i++){
								Comment coment =comments.get(i);
								if(coment.getCommentId().equals(currentCommentClickId)){
									try {
										int help = Integer.parseInt(coment.getHelp());
										help++;
										coment.setHelp(help+"");
									}catch (Exception ex){

									}
									break;
								}
							}
							 adapter.notifyDataSetChanged();
						}else {
                                  Intent intent =new Intent();
                                  intent.setClass(context,LoginActivity.class);
                                  detailAct.startActivity(intent);
                       }
					}
				}
			});
			return convertView;
		}
		
	}
    String currentCommentClickId;
	@Override
	public void onClick(View view) {
      // Without a token, either mood icon opens LoginActivity and sends nothing.
      if(TextUtils.isEmpty(NewsApplication.getApp().getToken())){
          Intent intent =new Intent();
          intent.setClass(context,LoginActivity.class);
          detailAct.startActivity(intent);
      }else{
          switch (view.getId()) {
              case R.id.iv_like:
                  // hasClick is shared by both icons, so this view accepts one mood in total:
                  // after a like, anger taps do nothing.
                  if(hasClick==false) {
                      hasClick = true;
                      // Type "1" is sent for like and "3" for anger; the shown count is raised
                      // locally without waiting for setMoodOver.
                      setMood("1");
                      int like = detailAct.intentNews.getLove();
                      like++;
                      detailAct.intentNews.setLove(like);
                      tv_like.setText(like + "喜欢");
                  }
                  break;
              case R.id.iv_anger:
                  if(hasClick==false) {
                      hasClick = true;
                      int anger = detailAct.intentNews.getAnger();
                      anger++;
                      detailAct.intentNews.setAnger(anger);
                      tv_anger.setText(anger + "愤怒");
                       setMood("3");
                  }
                 break;
          }

      }

	}
    boolean hasClick;
    public   void setMood(String type){
        ApiComment apiComment =new ApiComment();
        apiComment.setMood(this, NewsApplication.getApp().getToken(), detailAct.intentNews.getNewsId(), type);
    }
    TextView tv_news_time,tv_news_title;
	@Override
	public void onLastItemVisible() {
		// The footer is shown first, and getData hides it again when hasMore is false.
		footView.setVisibility(View.VISIBLE);
		getData();
	}
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		/**
		 * Static and synchronized, this list keeps every URI already faded in for the life of the
		 * process, so each image fades only on its first display; nothing removes entries.
		 */
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
                    // The fade-in lasts 500 milliseconds.
                    FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}
}
