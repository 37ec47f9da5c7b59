/*
 * Renders ISelectAble items as list rows, reusing row views through a Holder and highlighting rows
 * whose id matches the item at selectedIndex.
 */
package com.jalriria.tiannong.view.city;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.util.UIUtil;
import com.jalriria.tiannong.R;

import java.util.List;

public class SelectAdapter extends BaseAdapter {


    List<ISelectAble> datas;
    /**
     * A value of -1 means nothing is selected; any other value must be a valid position in datas,
     * because getView indexes it directly.
     */
    int selectedIndex = -1;
    public SelectAdapter(List<ISelectAble> datas) {
        this.datas = datas;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is the item's own id, not its position in the list.
        return datas.get(i).getId();
    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder;
        // A new row is inflated only when no view is available to recycle; a recycled row gets its
        // Holder back from the tag.
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_area, viewGroup, false);
            holder = new Holder();
            holder.textView = view.findViewById(R.id.textView);
            holder.imageViewCheckMark = view.findViewById(R.id.imageViewCheckMark);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        ISelectAble item = (ISelectAble) getItem(i);

        holder.textView.setText(item.getName());
        // Ids are compared rather than positions, so every row sharing the selected item's id is
        // highlighted. A highlighted row's text is disabled and shown white on orange, while other
        // rows are black on gray.
        boolean checked = selectedIndex != -1 && datas.get(selectedIndex).getId() == (item.getId());
        holder.textView.setEnabled(!checked);
        holder.textView.setTextColor(UIUtil.getColor(checked ? R.color.white : R.color.ui_text_color_black));
        holder.textView.setBackground(UIUtil.getDrawable(checked?R.drawable.sp_btn_orange:R.drawable.sp_btn_gray));

        return view;
    }

    class Holder {
        TextView textView;
        ImageView imageViewCheckMark;
    }
}
