/*
 * Shows the details of one polygon from the app's shared mPolygons list, chosen by the index in
 * the "/polygonInfoIndex" intent extra (0 if absent). The activity only hosts PlaceHolderFragment
 * and passes it that index. The fragment reads the index back from its arguments and fills the
 * action bar and a header with title, description, point count, area and perimeter. It lists the
 * polygon's points in a staggered grid below that header and loads a static map image into the
 * header, which shifts with a parallax effect on scroll.
 */
package com.privotec.measuremap.library.main;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.bulletnoid.android.widget.StaggeredGridView.StaggeredGridView.OnAwesomeScrollChangeListener;
import com.bulletnoid.android.widget.StaggeredGridView.StaggeredGridView.OnLoadmoreListener;
import com.privotec.measuremap.library.R;
import com.privotec.measuremap.library.adapter.PolygonInfoGridAdapter;
import com.privotec.measuremap.library.imageutils.ImageWorker;
import com.privotec.measuremap.library.imageutils.StaticMapFetcher;
import com.privotec.measuremap.library.objects.PolygonInfo;
import com.privotec.measuremap.library.utils.Utils;
import com.dorsadex.android.custom.AwesomeGridView;
import com.dorsadex.android.custom.nowdesign.SpeedScrollListener;

public abstract class BasePolygonInfoActivity extends SherlockFragmentActivity {

	private PlaceHolderFragment mFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_polygon_info);
		final Intent in = getIntent();
		final int polygonIndex = in.getIntExtra("/polygonInfoIndex", 0);
		// After a configuration change the fragment manager restores the old fragment into the
		// container. A new one is therefore added only when the container is empty; otherwise two
		// fragments would stack.
		final Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.polygon_info_container);
		if (fragment == null) {
			mFragment = PlaceHolderFragment.newInstance(polygonIndex);
			getSupportFragmentManager().beginTransaction().replace(R.id.polygon_info_container, mFragment, "holder-fragment").commit();
		} else {
			mFragment = (PlaceHolderFragment) fragment;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		// Returns true for the home (Up) item, which just finishes the activity, and hands any
		// other item to the superclass.
		boolean result = true;
		if (item.getItemId() == android.R.id.home) {
			finish();
		} else {
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	public static class PlaceHolderFragment extends SherlockFragment implements OnClickListener {

		private static final String TAG = "PlaceHolderFragment";

		private BaseApp app;

		private AwesomeGridView mGridView;

		ImageView mImageView;

		private TextView mTitle;
		private TextView mDescription;
		private TextView mCount;
		private TextView mArea;
		private TextView mPerimeter;
		private ImageView mLocked;
		private View mHeader;
		private PolygonInfo mPolygon;
		private PolygonInfoGridAdapter mAdapter;
		private ImageWorker mImageWorker;

		/**
		 * The index goes into the arguments Bundle, which the framework keeps across recreation,
		 * so the fragment finds the same polygon again.
		 */
		public static PlaceHolderFragment newInstance(final int num) {
			final PlaceHolderFragment f = new PlaceHolderFragment();
			final Bundle args = new Bundle();
			args.putInt("/polygonInfoIndex", num);
			f.setArguments(args);
			return f;
		}

		@Override
		public void onActivityCreated(final Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
		}

		@Override
		public void onAttach(final Activity activity) {
			super.onAttach(activity);
		}

		@Override
		public void onClick(final View v) {
			final int id = v.getId();
			// All three ids finish the host activity, matching the Up handling in
			// onOptionsItemSelected.
			if (id == R.id.abs__up) {
				getSherlockActivity().finish();
			} else if (id == R.id.abs__home) {
				getSherlockActivity().finish();
			} else if (id == android.R.id.home) {
				getSherlockActivity().finish();
			}
		}

		@Override
		public void onCreate(final Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			app = (BaseApp)getSherlockActivity().getApplication();

			// Looks up the polygon by the index given to newInstance. Every view filled later in
			// onCreateView and onViewCreated reads from this object.
			mPolygon = app.mPolygons.get(getArguments().getInt("/polygonInfoIndex"));

			final ActionBar ab = getSherlockActivity().getSupportActionBar();
			ab.setTitle(Utils.getColoredString(mPolygon.title, "#ffffff"));
			ab.setSubtitle(Utils.getColoredString(mPolygon.getPointsCount() + " " + getString(R.string.points),
					"#f0f0f0"));
			// Up is shown while the home icon and logo are hidden, so the bar holds only the
			// arrow, title and subtitle.
			ab.setDisplayHomeAsUpEnabled(true);
			ab.setDisplayUseLogoEnabled(false);
			ab.setDisplayShowHomeEnabled(false);

			mImageWorker = new ImageWorker(getSherlockActivity());
			mImageWorker.setDefaultLoadingBitmap();
		}

		@Override
		public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
				final Bundle savedInstanceState) {
			final View v = inflater.inflate(R.layout.fragment_polygon_info, container, false);
			// Inflated without a parent because setHeaderView below attaches it to the grid.
			// Building it here means the header and its fields exist before onViewCreated uses
			// mImageView.
			mHeader = inflater.inflate(R.layout.polygon_info_header, null);
			mGridView = (AwesomeGridView) v.findViewById(R.id.polygon_info_gv);
			mImageView = (ImageView) mHeader.findViewById(R.id.polygon_info_header_iv);
			mLocked = (ImageView) mHeader.findViewById(R.id.polygon_info_header_locked_iv);
			mTitle = (TextView) mHeader.findViewById(R.id.polygon_info_header_title_tv);
			mDescription = (TextView) mHeader.findViewById(R.id.polygon_info_header_subtitle_tv);
			mCount = (TextView) mHeader.findViewById(R.id.polygon_info_header_count_tv);
			mArea = (TextView) mHeader.findViewById(R.id.polygon_info_header_area_tv);
			mPerimeter = (TextView) mHeader.findViewById(R.id.polygon_info_header_perimeter_tv);

			final SpeedScrollListener scrollListener = new SpeedScrollListener();
			mGridView.setOnScrollListener(scrollListener);
			mGridView.setHeaderView(mHeader);
			mGridView.setItemMargin(Utils.convertDipToPixels(getSherlockActivity(), 10.0f));
			mGridView.setOnLoadmoreListener(new OnLoadmoreListener() {
				
				@Override
				public void onLoadmore() {
					// all points are already shown, nothing more to load
				}
			});
			mGridView.setOnAwesomeScrollChangeListener(new OnAwesomeScrollChangeListener() {
				
				@Override
				public void onAwesomeScrollChange(int scrolledx, int scrolledy, float speed) {
					// Positive scrolledy values are clamped to 0, so the image moves only for
					// negative ones. A scrolledy of -100 gives a translation of 50, half the
					// scroll; integer division drops the odd half, so -101 also gives 50.
					if (scrolledy > 0) {
						scrolledy = 0;
					}
					mImageView.setTranslationY(-scrolledy / 2);
				}
			});
			
			if (mPolygon.isLocked) {
				mLocked.setImageResource(R.drawable.ic_locked_blue);
			} else {
				mLocked.setImageResource(R.drawable.ic_unlocked_blue);
			}
			// A null title or description shows as empty text rather than failing in setText.
			mTitle.setText(mPolygon.title == null ? "" : mPolygon.title);
			mDescription.setText(mPolygon.description == null ? "" : mPolygon.description);
			mCount.setText(mPolygon.getPointsCount() + " " + getString(R.string.points).toUpperCase());
			mArea.setText(app.getAreaString(mPolygon.area));
			mPerimeter.setText(app.getIntermediateDistanceString((float) mPolygon.getPerimeter()));

			return v;
		}

		@Override
		public void onDestroyView() {
			super.onDestroyView();
		}

		@Override
		public void onDetach() {
			super.onDetach();
		}

		@Override
		public void onViewCreated(final View view, final Bundle savedInstanceState) {
			super.onViewCreated(view, savedInstanceState);
			// The adapter is set here, after onCreateView has already given the grid its header,
			// so the point cells follow the header.
			if (mPolygon != null) {
				mAdapter = new PolygonInfoGridAdapter(getSherlockActivity(), mPolygon.points);
				mGridView.setAdapter(mAdapter);
				mAdapter.notifyDataSetChanged();
			}

			// The first size argument is app.mScreenHeight in landscape and app.mScreenWidth
			// otherwise, and 200 dip is the second. The image worker then loads the resulting URL
			// into the header image.
			final String url = StaticMapFetcher.getPolygonImageUrl(
					getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ?
							app.mScreenHeight : app.mScreenWidth,
					Utils.convertDipToPixels(getSherlockActivity(), 200.0f), "map", mPolygon);
			mImageWorker.loadImage(url, mImageView);
		}
	}
}
