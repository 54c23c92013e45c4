/*
 * Shows one tip text with a close button as a FastAdapter list item. When close is tapped, it
 * posts HideAppManagerTipCardEvent on the default EventBus and records the dismissal through
 * TipRepository, after which TipService.shouldShowAppManagerTip returns false.
 */
package com.zenvavio.prayertime.tips;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvavio.prayertime.R;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TipItem extends AbstractItem<TipItem.ViewHolder> {

    private String tipText;
    private Context context;

    public TipItem(Context context, String tipText) {
        this.context = context;
        this.tipText = tipText;
    }

    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public int getType() {
        // The view id serves as this item's type id, so it must differ from the type ids of other
        // item kinds in the same adapter.
        return R.id.tipItem;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_tip;
    }

    @Override
    public void bindView(ViewHolder holder, List<?> payloads) {
        // The superclass binding runs first, then this item's own text and click handler are
        // applied.
        super.bindView(holder, payloads);

        holder.tipTextView.setText(tipText);
        // The listener is set again on every bind, so a recycled holder always acts for the item
        // currently shown.
        holder.closeImageButton.setOnClickListener( v -> {
            EventBus.getDefault().post(new HideAppManagerTipCardEvent());
            TipRepository tipRepository = new TipRepository(context);
            tipRepository.setAppManagerTipDissmissed();
        });
    }



    /**
     * Its two fields are filled by ButterKnife through the generated
     * TipItem$ViewHolder_ViewBinding class.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tipTextView)
        TextView tipTextView;
        @BindView(R.id.closeImageButton)
        ImageButton closeImageButton;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
