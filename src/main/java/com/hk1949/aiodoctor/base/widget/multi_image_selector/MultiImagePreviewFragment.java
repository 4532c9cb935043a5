/*
 * Previews a list of image paths as swipeable, zoomable pages. When its view is created, it reads
 * the paths from the "resultlist" argument and decodes each one into a PhotoView up front. It then
 * hands that fixed list of views to a ViewPager adapter. removeFrag swaps back by removing the
 * preview fragment and showing the selector fragment held on MultiImageSelectorActivity.
 */
package com.hk1949.aiodoctor.base.widget.multi_image_selector;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.hk1949.aiodoctor.R;
import com.hk1949.aiodoctor.base.utils.PictureHelper;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class MultiImagePreviewFragment extends Fragment{
    private View view;
    private ViewPager vp_preview;
    private ArrayList<String> resultList = new ArrayList<>();

    public List<Bitmap> bitmaplist;
    public List<PhotoView> viewList;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments must carry a "resultlist" string list, or the calls below fail on null.
        resultList = getArguments().getStringArrayList("resultlist");

        bitmaplist = new ArrayList<>();
        viewList = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        // Builds one log line listing every selected path, separated by two spaces.
        for (int i = 0; i < resultList.size(); i++) {
            sb.append(resultList.get(i)).append("  ");
        }
        Log.e("lx-MultiImage..Fragment", "MultiImagePreviewFragment->点击预览，选中图片个数：" + resultList.size() +
                "，" + sb);
        view = inflater.inflate(R.layout.fragment_preview_multi_image, container, false);
        vp_preview = view.findViewById(R.id.vp_preview);
        // The decode target is the shorter screen side, so a 1080 × 1920 display gives 1080 for
        // both width and height.
        int side = Math.min(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        for (int i = 0; i < resultList.size(); i++) {
            // Every image is decoded up front, scaled down to about the screen's shorter side, and
            // kept in bitmaplist. A path that cannot be decoded yields null, which still gives a
            // page, just an empty one.
            Bitmap bitmap = PictureHelper.getBitmapFromPath(getActivity(), resultList.get(i), side, side);
            PhotoView photoView = new PhotoView(getActivity());
            photoView.setImageBitmap(bitmap);
            bitmaplist.add(bitmap);
            viewList.add(photoView);
        }
        // Pages are never created or recycled. Each position adds and removes the same prebuilt
        // PhotoView, and that view also serves as the page key, which isViewFromObject compares by
        // identity.
        PagerAdapter adapter = new PagerAdapter() {
            @Override
            public int getCount() { return viewList.size(); }
            @Override
            public boolean isViewFromObject(View arg0, Object arg1) { return arg0 == arg1; }
            @Override
            public void destroyItem(ViewGroup container, int position,
                                    Object object) { container.removeView(viewList.get(position)); }
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(viewList.get(position)); return viewList.get(position); }
        };
        vp_preview.setAdapter(adapter);
        return view;
    }

    public void removeFrag(){
        // The removal and the show go in one transaction, so the selector reappears as the preview
        // goes. commit only schedules the change; it is applied afterwards.
        FragmentTransaction  transaction=getFragmentManager().beginTransaction();
        transaction.remove(MultiImageSelectorActivity.multiImagePreviewFragment);
        transaction.show(MultiImageSelectorActivity.multiImageSelectorFragment);
        transaction.commit();
    }
}
