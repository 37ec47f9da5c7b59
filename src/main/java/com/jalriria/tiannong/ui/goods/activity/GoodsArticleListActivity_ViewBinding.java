/*
 * Connects GoodsArticleListActivity to its title view: the lookup runs in the window's decor view
 * or the given source view, and the result is stored in mTitleView, which unbind later clears
 * along with the stored target.
 */
package com.jalriria.tiannong.ui.goods.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.view.TitleView;
import com.jalriria.tiannong.R;

public class GoodsArticleListActivity_ViewBinding implements Unbinder {
  private GoodsArticleListActivity target;

  public GoodsArticleListActivity_ViewBinding(GoodsArticleListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsArticleListActivity_ViewBinding(GoodsArticleListActivity target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'mTitleView'", TitleView.class);
  }

  @Override
  public void unbind() {
    GoodsArticleListActivity target = this.target;
    // A second call finds target already null and throws, so unbinding works only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
  }
}
