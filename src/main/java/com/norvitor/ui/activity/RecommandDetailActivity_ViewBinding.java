/*
 * Links RecommandDetailActivity's @BindView fields and its @OnClick handler to views under the
 * window's decor view. The constructor finds each view by id, casts it to the field's type and
 * stores it in the activity. For each clickable id it installs a DebouncingOnClickListener that
 * forwards to onViewClicked, and keeps the view in its own field. unbind nulls every bound field
 * in the activity and detaches every listener, and it may run only once, since target is cleared
 * on the first call.
 */
package com.norvitor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.norvitor.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class RecommandDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value to detect a second call.
   */
  private RecommandDetailActivity target;

  /**
   * Clickable views are held only so unbind can remove the listeners set on them.
   */
  private View imgHeaderView;
  private View tvFocusView;
  private View llToComment1View;
  private View imgBackView;
  private View llAllCommentView;
  private View tvSendView;
  private View llToStarView;
  private View llToCommentView;
  private View llToShareView;
  private View llToCollectView;

  @UiThread
  public RecommandDetailActivity_ViewBinding(RecommandDetailActivity target) {
    // Searches from the decor view, so it must run after setContentView, or the required lookups
    // fail because the ids are not yet in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommandDetailActivity_ViewBinding(final RecommandDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view has another type; the
    // description string goes into that error message.
    target.vpBannner = Utils.findRequiredViewAsType(source, R.id.vp_bannner, "field 'vpBannner'", ConvenientBanner.class);
    // A view that is both a field and a click target is looked up once, then cast for the field
    // and given its listener.
    view = Utils.findRequiredView(source, R.id.img_header, "field 'imgHeader' and method 'onViewClicked'");
    target.imgHeader = Utils.castView(view, R.id.img_header, "field 'imgHeader'", ImageView.class);
    imgHeaderView = view;
    // DebouncingOnClickListener ignores clicks that come too close together, and the flag it uses
    // is shared by all its instances, before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_focus, "field 'tvFocus' and method 'onViewClicked'");
    target.tvFocus = Utils.castView(view, R.id.tv_focus, "field 'tvFocus'", TextView.class);
    tvFocusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_to_comment1, "field 'llToComment1' and method 'onViewClicked'");
    target.llToComment1 = Utils.castView(view, R.id.ll_to_comment1, "field 'llToComment1'", AutoLinearLayout.class);
    llToComment1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
    target.layoutComment = Utils.findRequiredViewAsType(source, R.id.layout_comment, "field 'layoutComment'", AutoRelativeLayout.class);
    target.tvStarNum = Utils.findRequiredViewAsType(source, R.id.tv_star_num, "field 'tvStarNum'", TextView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.tvShareNum = Utils.findRequiredViewAsType(source, R.id.tv_share_num, "field 'tvShareNum'", TextView.class);
    target.tvCollectNum = Utils.findRequiredViewAsType(source, R.id.tv_collect_num, "field 'tvCollectNum'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.imgStar = Utils.findRequiredViewAsType(source, R.id.img_star, "field 'imgStar'", ImageView.class);
    target.imgCollect = Utils.findRequiredViewAsType(source, R.id.img_collect, "field 'imgCollect'", ImageView.class);
    target.imgPimg = Utils.findRequiredViewAsType(source, R.id.img_pimg, "field 'imgPimg'", ImageView.class);
    // img_back and the ids after it have no field in the activity, so each is looked up only to
    // attach the click handler.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_all_comment, "method 'onViewClicked'");
    llAllCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onViewClicked'");
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_to_star, "method 'onViewClicked'");
    llToStarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_to_comment, "method 'onViewClicked'");
    llToCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_to_share, "method 'onViewClicked'");
    llToShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_to_collect, "method 'onViewClicked'");
    llToCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local before clearing the field, so the rest of the method can still
    // reach the activity's views.
    RecommandDetailActivity target = this.target;
    // A second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity holds no views, and any later access to these fields there gets
    // null.
    target.vpBannner = null;
    target.imgHeader = null;
    target.tvName = null;
    target.tvFocus = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.recyclerView = null;
    target.llToComment1 = null;
    target.editContent = null;
    target.layoutComment = null;
    target.tvStarNum = null;
    target.tvCommentNum = null;
    target.tvShareNum = null;
    target.tvCollectNum = null;
    target.tvTime = null;
    target.imgStar = null;
    target.imgCollect = null;
    target.imgPimg = null;

    // Each listener is removed before the reference is dropped, so the views no longer call back
    // into the activity.
    imgHeaderView.setOnClickListener(null);
    imgHeaderView = null;
    tvFocusView.setOnClickListener(null);
    tvFocusView = null;
    llToComment1View.setOnClickListener(null);
    llToComment1View = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    llAllCommentView.setOnClickListener(null);
    llAllCommentView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    llToStarView.setOnClickListener(null);
    llToStarView = null;
    llToCommentView.setOnClickListener(null);
    llToCommentView = null;
    llToShareView.setOnClickListener(null);
    llToShareView = null;
    llToCollectView.setOnClickListener(null);
    llToCollectView = null;
  }
}
