package app.core.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import app.core.main.model.OnBoardingPage;

import in.lorvitor.app.R;

import java.util.List;

/**
 * Shows each intro page in the onboarding pager.
 */
public class OnBoardingPagerAdapter extends PagerAdapter {
    public final Context context;
    public final List<OnBoardingPage> pages;

    public OnBoardingPagerAdapter(Context context, List<OnBoardingPage> pages) {
        this.context = context;
        this.pages = pages;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page = LayoutInflater.from(context).inflate(R.layout.layout_on_boarding_page, container, false);
        OnBoardingPage item = pages.get(position);
        ((TextView) page.findViewById(R.id.intro_title)).setText(item.title);
        ((TextView) page.findViewById(R.id.intro_description)).setText(item.description);
        ((ImageView) page.findViewById(R.id.intro_img)).setImageResource(item.imageRes);
        container.addView(page);
        return page;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
