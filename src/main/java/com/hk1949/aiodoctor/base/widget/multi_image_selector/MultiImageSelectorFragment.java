/*
 * onCreateView reads the arguments, lists and sorts the image files, and builds the grid and its
 * buttons. Taps, the camera result and the done button all go through resultList, the paths chosen
 * so far. finishWithResult hands that list to the activity and closes it, and showPreview gives a
 * copy to a preview fragment stacked above this one. selectImage and refreshButtons use the
 * buttons and adapter set in onCreateView, so they only work after it has run.
 */
package com.hk1949.aiodoctor.base.widget.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.factory.ToastFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * The image grid of MultiImageSelectorActivity: the image files of the Pictures folder, newest
 * first, chosen ones framed. With one image to pick a tap returns it; with several a tap chooses
 * or drops one, up to max_select_count, and done returns them. The camera button returns a new
 * shot saved in the Pictures folder.
 */
public class MultiImageSelectorFragment extends Fragment {

    /**
     * Request code matched in onActivityResult to recognise the camera's reply.
     */
    private static final int REQUEST_CAMERA = 100;
    /**
     * Values of the select_count_mode argument; a missing value means MODE_MULTI.
     */
    private static final int MODE_SINGLE = 0;
    private static final int MODE_MULTI = 1;
    private static final int COLUMNS = 3;
    /**
     * Compared against the lower-cased text after the last dot of a file name.
     */
    private static final List<String> IMAGE_SUFFIXES = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp");

    /**
     * Absolute paths in grid order, so a grid position indexes this list directly.
     */
    private final List<String> images = new ArrayList<>();
    /**
     * Chosen paths in the order they were picked; this same list object is sent back as
     * select_result.
     */
    private final ArrayList<String> resultList = new ArrayList<>();
    private boolean singleMode;
    private int maxCount;
    /**
     * Set by takePicture before the camera starts and read when its result arrives.
     */
    private File cameraFile;
    private BaseAdapter adapter;
    private Button btnPreview;
    private Button btnDone;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MultiImageSelectorActivity.multiImageSelectorFragment = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no arguments, every option falls back to its default: several images, up to 9, no
        // camera button.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        singleMode = args.getInt("select_count_mode", MODE_MULTI) == MODE_SINGLE;
        maxCount = args.getInt("max_select_count", 9);
        // Preset paths count towards maxCount but are not cut down to it, so a longer list blocks
        // new picks until enough are dropped.
        ArrayList<String> defaultList = args.getStringArrayList("default_list");
        if (defaultList != null) {
            resultList.addAll(defaultList);
        }
        View view = inflater.inflate(R.layout.fragment_multi_image_selector, container, false);
        Button btnCamera = view.findViewById(R.id.btn_camera);
        btnCamera.setVisibility(args.getBoolean("show_camera", false) ? View.VISIBLE : View.GONE);
        btnCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePicture();
            }
        });
        btnPreview = view.findViewById(R.id.btn_preview);
        btnPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPreview();
            }
        });
        btnDone = view.findViewById(R.id.btn_done);
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult();
            }
        });
        // In single mode a tap finishes at once, so preview and done have no use.
        btnPreview.setVisibility(singleMode ? View.GONE : View.VISIBLE);
        btnDone.setVisibility(singleMode ? View.GONE : View.VISIBLE);

        // Must fill images before the adapter is created, because getCount reads that list.
        loadImages();
        GridView gvImages = view.findViewById(R.id.gv_images);
        gvImages.setNumColumns(COLUMNS);
        gvImages.setEmptyView(view.findViewById(R.id.tv_no_image));
        // Each cell is a third of the screen width, for example 1080 / 3 = 360 px.
        adapter = new ImageAdapter(getResources().getDisplayMetrics().widthPixels / COLUMNS);
        gvImages.setAdapter(adapter);
        gvImages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectImage(images.get(position));
            }
        });
        refreshButtons();
        return view;
    }

    private void loadImages() {
        // null when the folder is missing or cannot be read; the grid then shows tv_no_image.
        File[] files = getPicturesDir().listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            // With no dot, lastIndexOf gives -1 and the whole name is used, so "photo" gives
            // "photo" and is skipped.
            String suffix = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
            if (file.isFile() && IMAGE_SUFFIXES.contains(suffix)) {
                images.add(file.getAbsolutePath());
            }
        }
        Collections.sort(images, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                // b is compared against a, which reverses the order so that newer modification
                // times come first.
                return Long.compare(new File(b).lastModified(), new File(a).lastModified());
            }
        });
    }

    private File getPicturesDir() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    }

    private void selectImage(String path) {
        if (singleMode) {
            resultList.clear();
            resultList.add(path);
            finishWithResult();
            return;
        }
        // Dropping an image is checked first, so a pick can still be removed when the limit is
        // reached.
        if (resultList.contains(path)) {
            resultList.remove(path);
        } else if (resultList.size() >= maxCount) {
            // At the limit nothing changes; the user only sees the toast.
            ToastFactory.showToast(getActivity(), "最多选择" + maxCount + "张图片");
            return;
        } else {
            resultList.add(path);
        }
        // Redraws the grid so each cell's frame matches the new choice.
        adapter.notifyDataSetChanged();
        refreshButtons();
    }

    private void refreshButtons() {
        btnPreview.setEnabled(!resultList.isEmpty());
        btnDone.setEnabled(!resultList.isEmpty());
        // For example, two picks out of nine show "完成(2/9)".
        btnDone.setText("完成(" + resultList.size() + "/" + maxCount + ")");
    }

    private void showPreview() {
        MultiImagePreviewFragment preview = new MultiImagePreviewFragment();
        Bundle args = new Bundle();
        // A copy, so changes made in the preview do not alter resultList.
        args.putStringArrayList("resultlist", new ArrayList<>(resultList));
        preview.setArguments(args);
        // Kept in the activity's field so that back closes the preview before leaving the picker.
        MultiImageSelectorActivity.multiImagePreviewFragment = preview;
        // The preview goes into this fragment's own container and this fragment is hidden rather
        // than removed, so the grid keeps its state underneath.
        getParentFragmentManager().beginTransaction().hide(this).add(getId(), preview).commit();
    }

    private void takePicture() {
        File dir = getPicturesDir();
        // Creates the folder so the camera has somewhere to write; the result of mkdirs is not
        // checked.
        dir.mkdirs();
        // A millisecond timestamp gives each shot its own file name.
        cameraFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled shot changes nothing; cameraFile is null when takePicture has not run on
        // this instance.
        if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK && cameraFile != null) {
            if (singleMode) {
                resultList.clear();
            }
            // In multi mode the shot is appended to the existing picks without checking maxCount.
            resultList.add(cameraFile.getAbsolutePath());
            finishWithResult();
        }
    }

    private void finishWithResult() {
        Intent data = new Intent();
        data.putStringArrayListExtra("select_result", resultList);
        // Needs the fragment to be attached, since getActivity is used without a check.
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }

    /**
     * Square thumbnails, decoded at about the cell size; a chosen image gets a blue frame.
     */
    private class ImageAdapter extends BaseAdapter {

        private final int cellSize;

        ImageAdapter(int cellSize) {
            this.cellSize = cellSize;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public String getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = (ImageView) convertView;
            if (imageView == null) {
                imageView = new ImageView(getActivity());
                imageView.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The frame is the padding, a twentieth of the cell (18 px for a 360 px cell),
                // where the background colour shows around the image.
                int frame = cellSize / 20;
                imageView.setPadding(frame, frame, frame, frame);
            }
            String path = getItem(position);
            // The background is set on every bind, so a reused view loses the frame of the image
            // it showed before.
            imageView.setBackgroundColor(resultList.contains(path) ? Color.parseColor("#2A7AE2") : Color.TRANSPARENT);
            // Decoded on the UI thread each time a cell is bound; nothing is cached.
            imageView.setImageBitmap(decodeThumbnail(path));
            return imageView;
        }

        private Bitmap decodeThumbnail(String path) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            // Scales by the shorter side: a 4000x3000 photo in a 360 px cell gives 3000 / 360 = 8,
            // about 500x375. For a file that is not an image the bounds are negative, so the value
            // falls back to 1, the decode returns null and the cell stays empty.
            options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / Math.max(1, cellSize));
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeFile(path, options);
        }
    }
}
