/*
 * List page for recording files of one kind, chosen by listMode. The host must set listMode before
 * onCreate, because that is where loadFiles first scans. The files list feeds the RecyclerView
 * adapter, and taps go to the host's RecordingListener. The menu button opens rename and delete
 * options, which act on selectedFile and then rescan through refreshList. Pull-to-refresh also
 * rescans, and load-more is off. View references are dropped in onDestroyView and the listener in
 * onDestroy, so the fragment can outlive its view inside a pager.
 */
package com.fendavo.app.filemanager;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvivan.module.common.popup.MessageConfirmPopup;
import com.fendavo.app.R;
import com.fendavo.app.popup.OptionsListPopup;
import com.fendavo.app.popup.SaveRecordingPopup;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.lxj.xpopup.XPopup;

import recording.RecordingAdapter;
import recording.RecordingFiles;
import recording.RecordingListener;

import kotlin.Unit;

public class RecordingsFragment extends Fragment {
    /**
     * These mode numbers are passed back with each selection; the keyboard host compares them
     * against MODE_KEYBOARD_AAC to choose how a file opens.
     */
    public static final int MODE_KEYBOARD_MIDI = 0;
    public static final int MODE_KEYBOARD_AAC = 1;
    public static final int MODE_LEARN_MIDI = 8;
    public static final int MODE_LEARN_AAC = 9;
    public RecordingListener listener;
    public int itemLayoutRes = R.layout.recordings_list_item;
    public boolean transparentBackground = false;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public Group emptyNotice;
    public RecordingAdapter listAdapter;
    public final List<File> files = new ArrayList<>();
    /**
     * The file the option menu was opened for. Rename and delete act on it until another menu is
     * opened.
     */
    public File selectedFile;
    public int listMode;

    /**
     * Clears and refills files for the current mode; a mode with no case leaves the list empty.
     * The keyboard AAC mode scans two directories, with the audio directory scanned first.
     */
    public final void loadFiles() {
        files.clear();
        switch (listMode) {
            case MODE_KEYBOARD_MIDI:
                RecordingFiles.collectFiles(files, RecordingFiles.getDefaultDir(), ".mid");
                break;
            case MODE_KEYBOARD_AAC:
                RecordingFiles.collectFiles(files, RecordingFiles.getAudioDir(), ".aac");
                RecordingFiles.collectFiles(files, RecordingFiles.getDefaultDir(), ".aac");
                break;
            case MODE_LEARN_MIDI:
                RecordingFiles.collectFiles(files, RecordingFiles.getLearnDir(), ".mid");
                break;
            case MODE_LEARN_AAC:
                RecordingFiles.collectFiles(files, RecordingFiles.getKeyboardDir(), ".aac");
                break;
            case 7:
                RecordingFiles.collectFiles(files, RecordingFiles.getLearnDir(), ".mid");
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs once per fragment instance. Recreating only the view reuses these files without
        // rescanning.
        loadFiles();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recordings, container, false);

        refreshLayout = view.findViewById(R.id.smart_refresh_layout);
        recyclerView = view.findViewById(R.id.recordings_recycler_view);
        emptyNotice = view.findViewById(R.id.group_empty_notice);

        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The adapter is built with the layout the host chose, so itemLayoutRes must be set before
        // the view is created.
        listAdapter = new RecordingAdapter(itemLayoutRes);
        listAdapter.setList(files);
        recyclerView.setAdapter(listAdapter);

        // 设置点击监听
        listAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            // Positions outside the current files list are ignored.
            if (listener != null && position >= 0 && position < files.size()) {
                listener.onFileSelected(files.get(position), listMode);
            }
        });

        // Among child clicks, the menu button opens the rename and delete options and the share
        // button passes the file to the adapter's share helper. Other child views do nothing.
        listAdapter.setOnItemChildClickListener((adapter, clickedView, position) -> {
            if (position < 0 || position >= files.size()) return;
            File file = files.get(position);
            int viewId = clickedView.getId();
            if (viewId == R.id.menu_btn) {
                showFileOptions(file);
            } else if (viewId == R.id.share_btn) {
                RecordingAdapter.shareFile(requireContext(), file);
            }
        });

        if (transparentBackground) {
            recyclerView.setBackgroundColor(Color.TRANSPARENT);
        }
        refreshLayout.setEnableLoadMore(false);
        // A pull rescans on the spot and then ends the refresh animation at once.
        refreshLayout.setOnRefreshListener(layout -> {
            refreshList();
            layout.finishRefresh();
        });
        // On API 35 and above the list pads itself for system bars. Left and right take the larger
        // of the cutout and bar insets, bottom takes the bar inset, and top keeps its own padding;
        // for example, a 90 px left cutout with a 0 px bar gives a left padding of 90. With
        // clipToPadding off, rows scroll into the padded area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            recyclerView.setClipToPadding(false);
            ViewCompat.setOnApplyWindowInsetsListener(recyclerView, (v, insets) -> {
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                Insets cutout = insets.getInsets(WindowInsetsCompat.Type.displayCutout());
                v.setPadding(
                        Math.max(cutout.left, systemBars.left),
                        v.getPaddingTop(),
                        Math.max(cutout.right, systemBars.right),
                        systemBars.bottom
                );
                return insets;
            });
        }
        // The empty notice shows only when the scan found nothing.
        emptyNotice.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the host reference so a destroyed page no longer calls back into the activity.
        listener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can stay in the pager after its view is gone, so the view references are
        // cleared; refreshList checks listAdapter for this.
        recyclerView = null;
        refreshLayout = null;
        emptyNotice = null;
        listAdapter = null;
    }


    public final void confirmDelete() {
        if (selectedFile == null) return;
        final MessageConfirmPopup popup = new MessageConfirmPopup(requireContext());
        popup.updateContent(getString(R.string.delete_pop_title), getString(R.string.really_delete), getString(R.string.cancel), getString(R.string.ok));
        popup.setFocusButton(true);
        // Confirming deletes selectedFile and rescans; cancelling leaves the file in place.
        popup.setOnRightButtonClickListener(() -> deleteSelectedFile());

        new XPopup.Builder(requireContext()).asCustom(popup).show();
    }


    public final void showRenameDialog() {
        if (selectedFile == null) return;
        String filename = selectedFile.getName();
        // Strips the extension for the editable default: 'take1.mid' becomes 'take1', while
        // '.hidden' keeps its full name because its dot is at index 0.
        final int p = filename.lastIndexOf(".");
        if(p>0){
            filename = filename.substring(0, p);
        }
        // Confirming passes the typed name to renameFile; cancelling returns Unit and does
        // nothing.
        final SaveRecordingPopup popup = new SaveRecordingPopup(requireContext(),filename, newName -> onRenameConfirmed(newName), () -> Unit.INSTANCE, R.string.rename);
        new XPopup.Builder(requireContext()).asCustom(popup).show();
    }

    public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (listener != null && position >= 0 && position < files.size()) {
            listener.onFileSelected(files.get(position), listMode);
        }
    }

    public final void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (position < 0 || position >= files.size()) return;
        File file = files.get(position);
        int viewId = view.getId();
        if (viewId == R.id.menu_btn) {
            showFileOptions(file);
        } else if (viewId == R.id.share_btn) {
            RecordingAdapter.shareFile(requireContext(), file);
        }
    }

    public final void onRefresh(RefreshLayout layout) {
        refreshList();
        layout.finishRefresh();
    }

    /**
     * which is the index in the options list built by showFileOptions: 0 is rename, 1 is delete,
     * and any other value is ignored.
     */
    public final Unit handleOptionSelected(Integer which) {
        if (which == 0) {
            showRenameDialog();
        } else if (which == 1) {
            confirmDelete();
        }
        return Unit.INSTANCE;
    }

    /**
     * The list is rescanned whether or not the delete succeeded, since the result of delete is not
     * checked.
     */
    public final Unit deleteSelectedFile() {
        if (selectedFile != null) {
            //noinspection ResultOfMethodCallIgnored
            selectedFile.delete();
        }
        refreshList();
        return Unit.INSTANCE;
    }

    public final Unit onRenameConfirmed(String newName) {
        renameFile(newName);
        return Unit.INSTANCE;
    }

    public void showFileOptions(File file) {
        // Remembers the file because the option callbacks receive only an index, not the file.
        selectedFile = file;
        final List<OptionsListPopup.OptionsItem> options = new ArrayList<>();
        options.add(new OptionsListPopup.OptionsItem(R.string.rename));
        options.add(new OptionsListPopup.OptionsItem(R.string.delete));

        final XPopup.Builder pb = new XPopup.Builder(requireContext());
        final OptionsListPopup popup = new OptionsListPopup(requireContext(), options, (position) -> handleOptionSelected(position));
        pb.asCustom(popup).show();
    }

    public final void refreshList() {
        // Without a view there is nothing to update, so the rescan is skipped entirely and files
        // stay as they were.
        if (listAdapter == null) return;
        loadFiles();
        listAdapter.setList(files);
        if (emptyNotice != null) {
            emptyNotice.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Keeps the old extension and drops one typed by the user: old 'take1.mid' with input
     * 'song.v2' gives 'song.mid', and input 'song' also gives 'song.mid'. If the target name
     * already exists, a toast is shown and nothing is renamed. If renameTo fails, the list is left
     * as it is.
     */
    public final void renameFile(String newName) {
        if (selectedFile == null || newName.isEmpty()) return;
        String oldName = selectedFile.getName();
        int dotIdx = oldName.lastIndexOf('.');
        String ext = dotIdx > 0 ? oldName.substring(dotIdx) : "";
        // 避免重复追加扩展名
        int newDotIdx = newName.lastIndexOf('.');
        if (newDotIdx > 0) {
            newName = newName.substring(0, newDotIdx);
        }
        if (newName.isEmpty()) return;
        String finalName = newName + ext;
        File newFile = new File(selectedFile.getParentFile(), finalName);
        if (newFile.exists()) {
            Toast.makeText(requireContext(), R.string.name_exist, Toast.LENGTH_SHORT).show();
            return;
        }
        if (selectedFile.renameTo(newFile)) {
            refreshList();
        }
    }
}
