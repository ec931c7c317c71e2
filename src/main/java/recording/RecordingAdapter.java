package recording;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendavo.app.R;

import java.io.File;

/** Rows of recording files (name, share and menu buttons); the buttons report child clicks. */
public class RecordingAdapter extends BaseQuickAdapter<File, BaseViewHolder> {

    public RecordingAdapter(@LayoutRes int itemLayout) {
        super(itemLayout, null);
        addChildClickViewIds(R.id.menu_btn, R.id.share_btn);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, File item) {
        holder.setText(R.id.title, item.getName());
    }

    /** Offers the file to other apps through the share chooser, read access granted by the FileProvider. */
    public static void shareFile(Context context, File file) {
        final Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".recordings", file);
        final Intent send = new Intent(Intent.ACTION_SEND)
                .setType(file.getName().endsWith(".mid") ? "audio/midi" : "audio/aac")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(send, file.getName()));
    }
}
