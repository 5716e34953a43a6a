/*
 * Groups three RecyclerView holders for a city picker: recently chosen cities read from saved
 * preferences, the current city, and letter-grouped city rows. The recent and current holders post
 * NotifyChooseCity with false and the tapped city on the default EventBus, and post NotifyHidePop
 * when their root view is tapped. Letter rows instead pass taps to a listener that their owner
 * sets. The three public ints are view-type numbers for telling the row kinds apart.
 */
package com.telnonia.hongyantub2b.cityaddress;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.NotifyChooseCity;
import com.telnonia.hongyantub2b.bean.NotifyHidePop;
import com.telnonia.hongyantub2b.util.SpUtils;
import com.telnonia.hongyantub2b.util.StringUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.simple.eventbus.EventBus;

public class CityViewHolders {
    /**
     * Three distinct view-type numbers, 1 to 3; nothing in this class ties a number to a
     * particular holder.
     */
    public static int VIEW_TYPE_FIRST = 1;
    public static int VIEW_TYPE_SECOND = 2;
    public static int VIEW_TYPE_THIRD = 3;

    // 最近城市
    public static class LatelyCityViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        private LinearLayout rootView;
        private TextView lateCityOne;
        private TextView lateCityTwo;
        private TextView lateCityThree;

        /**
         * Reads the saved keys lately_city1 to lately_city3 only once, here, so a holder keeps
         * showing the values that were saved when it was created.
         */
        public LatelyCityViewHolder(View view) {
            super(view);
            rootView = view.findViewById(R.id.root_view);
            lateCityOne = view.findViewById(R.id.tv_late_city_1);
            lateCityTwo = view.findViewById(R.id.tv_late_city_2);
            lateCityThree = view.findViewById(R.id.tv_late_city_3);

            String tip = null;
            String latyCityOneText = SpUtils.getString(App.getInstance(), "lately_city1", tip);
            String latyCityTwoList = SpUtils.getString(App.getInstance(), "lately_city2", tip);
            String latyCityThreeList = SpUtils.getString(App.getInstance(), "lately_city3", tip);
            setCityText(lateCityOne, latyCityOneText);
            setCityText(lateCityTwo, latyCityTwoList);
            setCityText(lateCityThree, latyCityThreeList);

            // A tap on the background, outside the three city labels, asks for the popup to be
            // hidden. Each label has its own listener and handles its own taps.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new NotifyHidePop());
                }
            });
            lateCityOne.setOnClickListener(this);
            lateCityTwo.setOnClickListener(this);
            lateCityThree.setOnClickListener(this);

            // The tags 1 to 3 let the one shared onClick tell which slot was tapped.
            lateCityOne.setTag(1);
            lateCityTwo.setTag(2);
            lateCityThree.setTag(3);

        }

        private void setCityList(ArrayList<String> cities) {
        }

        /**
         * A null or empty value makes the slot INVISIBLE rather than GONE, so it keeps its space.
         * For example, if only lately_city1 is saved, slots 2 and 3 vanish but slot 1 stays where
         * it is. Invisible views receive no taps.
         */
        private void setCityText(TextView cityText, String value) {
            if (StringUtils.isEmpty(value)) {
                cityText.setVisibility(View.INVISIBLE);
            } else {
                cityText.setVisibility(View.VISIBLE);
                cityText.setText(value);
            }
        }

        /**
         * Reads the text of the tapped slot, chosen by its tag. Any tag other than 1, 2 or 3
         * leaves city null, and the event is still posted.
         */
        @Override
        public void onClick(View view) {
            String city = null;
            switch ((int) view.getTag()) {
                case 1:
                    city = lateCityOne.getText().toString();
                    break;
                case 2:
                    city = lateCityTwo.getText().toString();
                    break;
                case 3:
                    city = lateCityThree.getText().toString();
                    break;
            }
            // The flag here is false, while the address rows in CityAddressViewHolder post true.
            EventBus.getDefault().post(new NotifyChooseCity(false, city));
        }
    }

    // 当前城市
    public static class CurrentCityViewHolder extends RecyclerView.ViewHolder {
        /**
         * Static, so every new holder overwrites it. onCurrentCityClick reads whichever view was
         * assigned last.
         */
        public static TextView currentCityView;

        /**
         * When currentCity is null or empty, the label keeps the text set in the layout.
         */
        public CurrentCityViewHolder(final String currentCity, View view) {
            super(view);
            // The weak reference is read at once while this object is still strongly held, so
            // viewHolder is just this.
            CurrentCityViewHolder viewHolder = new WeakReference<>(this).get();
            viewHolder.currentCityView = view.findViewById(R.id.current_city_one);
            if (!StringUtils.isEmpty(currentCity)) {
                viewHolder.currentCityView.setText(currentCity);
            }

            viewHolder.currentCityView.setOnClickListener(v -> {
                onCurrentCityClick(v);
            });
            // The static onRootClick posts NotifyHidePop, which is the same as the root handler in
            // the recent-cities holder.
            view.findViewById(R.id.root_view).setOnClickListener(CurrentCityViewHolder::onRootClick);
        }

        private void onCurrentCityClick(View view) {
            // As in the constructor, this resolves to this. The text is read when the tap happens,
            // so it reflects the most recent setText.
            CurrentCityViewHolder weakViewHolder = new WeakReference<>(this).get();
            EventBus.getDefault().post(new NotifyChooseCity(false, weakViewHolder.currentCityView.getText().toString()));
        }

        private static void onRootClick(View view) {
            EventBus.getDefault().post(new NotifyHidePop());
        }

    }

    // 普通城市列表
    public static class LetterCityViewHolder extends RecyclerView.ViewHolder {
        private TextView letterView;
        private TextView cityView;
        /**
         * Null until setOnCityClickListener is called; taps made before then are dropped.
         */
        private OnCityClickListener listener;

        public LetterCityViewHolder(View view) {
            super(view);
            letterView = view.findViewById(R.id.letter);
            cityView = view.findViewById(R.id.city);
            // Reads cityView's text at tap time, so the listener receives whatever bindCity last
            // set.
            cityView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onCityClick(cityView.getText().toString());
                    }
                }
            });
        }

        /**
         * Makes the letter header visible again, because a recycled holder may have had it hidden.
         */
        public void bindLetter(String letter) {
            letterView.setVisibility(View.VISIBLE);
            letterView.setText(letter);
        }

        /**
         * GONE removes the header's space entirely. Callers should call either bindLetter or
         * hideLetter on every bind, because a recycled holder keeps its previous visibility.
         */
        public void hideLetter() {
            letterView.setVisibility(View.GONE);
        }

        public void bindCity(String city) {
            cityView.setText(city);
        }

        public void setOnCityClickListener(OnCityClickListener listener) {
            this.listener = listener;
        }

        public interface OnCityClickListener {
            void onCityClick(String city);
        }
    }
}
