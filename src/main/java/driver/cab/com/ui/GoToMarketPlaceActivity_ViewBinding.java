/*
 * Looks up the four views of GoToMarketPlaceActivity by id, assigns them to its fields, and clears
 * those fields again on unbind.
 */
package driver.cab.com.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import driver.cab.com.R;

public class GoToMarketPlaceActivity_ViewBinding implements Unbinder {
	private GoToMarketPlaceActivity target;

	public GoToMarketPlaceActivity_ViewBinding(GoToMarketPlaceActivity target) {
		// With only the activity given, views are searched from its window's decor view.
		this(target, target.getWindow().getDecorView());
	}

	public GoToMarketPlaceActivity_ViewBinding(GoToMarketPlaceActivity target, View source) {
		this.target = target;

		// Each lookup fails with an error naming the field if the id is missing or the view has
		// another type.
		target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
		target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", RelativeLayout.class);
		target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LinearLayout.class);
		target.emptyMsg = Utils.findRequiredViewAsType(source, R.id.empty_msg, "field 'emptyMsg'", TextView.class);
	}

	@Override
	public void unbind() {
		GoToMarketPlaceActivity target = this.target;
		// A second unbind throws, because target was set to null by the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.list = null;
		target.main = null;
		target.empty = null;
		target.emptyMsg = null;
	}
}
