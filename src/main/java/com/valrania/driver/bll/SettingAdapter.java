/*
 * Renders the settings list and picks each row's widgets by its title. The sound row and the
 * vibration row each show a toggle bound to a stored boolean preference, while every other row
 * shows only an update button that calls SettingActivity.checkUpdate. Toggle listeners save a
 * change only when their row is at the expected position, so the sound row must be first and the
 * vibration row second.
 */
package com.valrania.driver.bll;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.valrania.driver.R;
import com.valrania.driver.model.IconKeyValueModel;
import com.valrania.driver.usercenter.SettingActivity;
import com.valrania.driver.util.PrefsHelper;

import java.util.HashMap;
import java.util.List;

public class SettingAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<IconKeyValueModel> items = null;
	private Context context;
	/**
	 * Holds the row most recently drawn. Listeners capture their own position instead of reading
	 * it.
	 */
	SettingHolder holder;
	private HashMap checkedStates = new HashMap();

	public SettingAdapter(Context context, List<IconKeyValueModel> items) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.inflater = LayoutInflater.from(context);

		this.items = items;

	}

	

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if (convertView == null) {

			convertView = this.inflater.inflate(R.layout.cc_setting_item, null);
			holder = new SettingHolder();
			holder.title = (TextView) convertView.findViewById(R.id.ivName);
			holder.description = (TextView) convertView
					.findViewById(R.id.ivValue);
			holder.soundToggle = (ToggleButton) convertView
					.findViewById(R.id.tbOpenClose);
			holder.vibrateToggle = (ToggleButton) convertView
					.findViewById(R.id.tbOpenClose2);
			holder.point = (ImageView) convertView.findViewById(R.id.ivPoint);
			holder.updateButton = (Button) convertView.findViewById(R.id.btnUpdateVersion);
			convertView.setTag(holder);
		} else {
			holder = (SettingHolder) convertView.getTag();
		}

		// The description is set on every row, but each branch below hides it.
		holder.title.setText(items.get(position).getTitle());
		holder.description.setText(items.get(position).getDescription());
		
		boolean isChecked = false;
		
		// Rows are matched by their Chinese titles for sound and vibration. Any other title,
		// including the update row, falls to the default branch.
		switch(items.get(position).getTitle()) {
		
		case "声音":
			holder.description.setVisibility(View.GONE);
			holder.soundToggle.setVisibility(View.VISIBLE);
			holder.vibrateToggle.setVisibility(View.GONE);
			holder.point.setVisibility(View.GONE);
			holder.updateButton.setVisibility(View.GONE);
			// The toggle mirrors the stored flag. The new listeners are attached only after this
			// setChecked, so this call does not reach them.
			isChecked = PrefsHelper.getBooleanOrTrue(context, "Mo6Gc5dDZzvaD2LO");
			
			holder.soundToggle.setChecked(isChecked);
			break;
			
		case "振动":
			holder.description.setVisibility(View.GONE);
			holder.soundToggle.setVisibility(View.GONE);
			holder.vibrateToggle.setVisibility(View.VISIBLE);
			holder.point.setVisibility(View.GONE);
			holder.updateButton.setVisibility(View.GONE);
			isChecked = PrefsHelper.getBooleanOrTrue(context, "QbwgzbHqLS0MP7A2");
			holder.vibrateToggle.setChecked(isChecked);
			break;
		
		default:
			holder.description.setVisibility(View.GONE);
			holder.vibrateToggle.setVisibility(View.GONE);
			holder.soundToggle.setVisibility(View.GONE);
			holder.point.setVisibility(View.GONE);
			holder.updateButton.setVisibility(View.VISIBLE);
			break;
		
		}
		
		// Both listeners are attached to every row, even where the toggle is hidden. The position
		// check inside each listener decides whether a change is saved.
		holder.soundToggle.setOnCheckedChangeListener(new SoundCheckedListener(position));
		holder.vibrateToggle.setOnCheckedChangeListener(new VibrateCheckedListener(position));
		holder.updateButton.setOnClickListener(new UpdateClickListener());
		return convertView;
	}

	class SoundCheckedListener implements CompoundButton.OnCheckedChangeListener {
		private int position;

		SoundCheckedListener(int pos) {
			position = pos;
		}

		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Only position 0 writes the sound flag. For example, a change reported by a listener
			// made for row 2 is ignored.
			if(position == 0){
				// setChecked with the value just reported does not fire the listener again,
				// because the state has not changed.
				buttonView.setChecked(isChecked);
			    PrefsHelper.putBoolean(context, "Mo6Gc5dDZzvaD2LO", isChecked);
			}
			
		}
	}
	
	class VibrateCheckedListener implements CompoundButton.OnCheckedChangeListener {
		private int position;

		VibrateCheckedListener(int pos) {
			position = pos;
		}

		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// The same rule applies to vibration, tied to position 1.
			if(position == 1){
				buttonView.setChecked(isChecked);
			    PrefsHelper.putBoolean(context, "QbwgzbHqLS0MP7A2", isChecked);
			}
		}
	}
	
	final class SettingHolder {
		public TextView title;
		public TextView description;
		public ToggleButton soundToggle;
		public ToggleButton vibrateToggle;
		public ImageView point;
		public Button updateButton;
	}
	
	class UpdateClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// The id check keeps this handler limited to the update button.
			if (v.getId() == R.id.btnUpdateVersion) {
				((SettingActivity)context).checkUpdate();
			} 
		}
		
	}
}
