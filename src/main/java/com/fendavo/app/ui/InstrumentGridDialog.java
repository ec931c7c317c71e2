/*
 * Shows a dialog with a grid of six fixed instrument choices and reports the tapped one back to
 * the caller. The constructor builds the instrument list, inflates the grid layout and attaches an
 * InstrumentAdapter that reads the same list, so a grid position is also an index into
 * instruments. A tap goes to selectInstrument, which either opens DiscoverActivity for an entry
 * flagged isMore or passes the entry's id to the listener, and then dismisses the dialog in both
 * cases. The id given at construction only decides which tile gets the highlight background.
 */
package com.fendavo.app.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialog;

import com.fendavo.app.R;
import com.fendavo.app.discover.DiscoverActivity;

import java.util.ArrayList;
import java.util.List;

import common.InstrumentItem;
import common.OnInstrumentSelectedListener;

public class InstrumentGridDialog extends AppCompatDialog {
    /**
     * These ids are what the listener receives and what is compared with selectedInstrumentId. The
     * grid shows entries in the order they are added, not in numeric order, so organ (0x105)
     * appears before rhodes (0x104).
     */
    public static final int PIANO_INSTRUMENT_ID = 0x101;
    public static final int BRIGHT_PIANO_INSTRUMENT_ID = 0x102;
    public static final int MUSIC_BOX_INSTRUMENT_ID = 0x103;
    public static final int RHODES_INSTRUMENT_ID = 0x104;
    public static final int ORGAN_INSTRUMENT_ID = 0x105;
    public static final int SYNTH_INSTRUMENT_ID = 0x106;

    public final Context context;
    public final OnInstrumentSelectedListener listener;
    /**
     * Holds the tiles in display order. Adapter positions and selectInstrument positions index
     * straight into this list, so it is filled before the adapter is set.
     */
    public final List<InstrumentItem> instruments = new ArrayList<>();
    /**
     * Id of the tile that gets the highlight. An id that matches no entry leaves every tile
     * unhighlighted.
     */
    public final int selectedInstrumentId;

    public InstrumentGridDialog(Context context, int selectedInstrumentId, OnInstrumentSelectedListener listener) {
        super(context);
        this.context = context;
        this.selectedInstrumentId = selectedInstrumentId;
        this.listener = listener;

        instruments.add(InstrumentItem.create(R.mipmap.grand_piano,
                context.getString(R.string.piano_ins_text),
                PIANO_INSTRUMENT_ID));
        instruments.add(InstrumentItem.create(R.mipmap.bright_piano,
                context.getString(R.string.bright_ins_text),
                BRIGHT_PIANO_INSTRUMENT_ID));
        instruments.add(InstrumentItem.create(R.mipmap.musicbox,
                context.getString(R.string.orgel_ins_text),
                MUSIC_BOX_INSTRUMENT_ID));
        instruments.add(InstrumentItem.create(R.mipmap.organ,
                context.getString(R.string.organ_ins_text),
                ORGAN_INSTRUMENT_ID));
        instruments.add(InstrumentItem.create(R.mipmap.rhodes,
                context.getString(R.string.rhodes_ins_text),
                RHODES_INSTRUMENT_ID));
        instruments.add(InstrumentItem.create(R.mipmap.synth,
                context.getString(R.string.synth_ins_text),
                SYNTH_INSTRUMENT_ID));

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_instrument_grid, null);
        GridView gridView = view.findViewById(R.id.instrument_grid);
        gridView.setCacheColorHint(context.getResources().getColor(R.color.transparent));
        gridView.setSelector(R.drawable.action_bar_button_bg);
        gridView.setColumnWidth(context.getResources().getDimensionPixelSize(me.charity.core.R.dimen.dp_100));
        gridView.setAdapter(new InstrumentAdapter());
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectInstrument(position);
            }
        });
        setContentView(view);

        // Clears the default dialog frame so only the inflated layout is visible. onStart repeats
        // the same two calls.
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.getDecorView().setPadding(0, 0, 0, 0);
        }
    }

    /**
     * position must be within 0..5 for the six entries, otherwise instruments.get throws. An
     * isMore entry opens DiscoverActivity, or shows a short toast if no activity can handle the
     * intent. The dialog then closes either way without calling the listener.
     */
    public final void selectInstrument(int position) {
        InstrumentItem instrument = instruments.get(position);
        if (instrument.isMore) {
            try {
                Intent intent = new Intent(context, com.fendavo.app.discover.DiscoverActivity.class);
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, R.string.no_market, Toast.LENGTH_SHORT).show();
            }
            dismiss();
            return;
        }

        // A null listener is allowed; the dialog then just closes.
        if (listener != null) {
            listener.onInstrumentSelected(instrument.id);
        }
        dismiss();
    }

    /**
     * Reapplies the transparent background and zero decor padding every time the dialog starts,
     * after the base class has set up its window.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.getDecorView().setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Caches a tile's child views in the tile view's tag so that recycled views skip findViewById.
     */
    public static class InstrumentViewHolder {
        public LinearLayout layout;
        public FrameLayout iconWrapper;
        public ImageView icon;
        public TextView titleView;
        public ImageView installedBadge;
    }

    public class InstrumentAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return instruments.size();
        }

        @Override
        public Object getItem(int position) {
            return instruments.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            InstrumentViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.instrument_item_layout, parent, false);
                holder = new InstrumentViewHolder();
                holder.layout = convertView.findViewById(R.id.layout);
                holder.iconWrapper = convertView.findViewById(R.id.instrument_icon_wrapper);
                holder.icon = convertView.findViewById(R.id.instrument_icon);
                holder.titleView = convertView.findViewById(R.id.instrument_title);
                holder.installedBadge = convertView.findViewById(R.id.already_installed);
                convertView.setTag(holder);
            } else {
                holder = (InstrumentViewHolder) convertView.getTag();
            }

            InstrumentItem instrument = instruments.get(position);
            holder.icon.setImageResource(instrument.iconResId);
            holder.titleView.setText(instrument.title);
            if (instrument.installed) {
                holder.installedBadge.setVisibility(View.VISIBLE);
                holder.installedBadge.setBackgroundResource(R.drawable.plugin_small);
            } else {
                holder.installedBadge.setVisibility(View.GONE);
            }

            // The highlight goes only to a non-isMore entry whose id equals selectedInstrumentId.
            // For example, with selectedInstrumentId 0x103 only the music box tile gets
            // sound_light_bg, and every other tile has its background cleared.
            if (instrument.isMore || instrument.id != selectedInstrumentId) {
                holder.iconWrapper.setBackground(null);
            } else {
                holder.iconWrapper.setBackgroundResource(R.mipmap.sound_light_bg);
            }
            return convertView;
        }
    }
}
