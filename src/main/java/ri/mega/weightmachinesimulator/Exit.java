/*
 * Exit prompt that lists other apps from Splash.List_Exit and offers yes, no and more-apps
 * buttons. onCreate binds the views, then fills the list through lv_Adapter or shows the ll_exit
 * panel in its place, and wires the handlers. Tapping a row or the more button opens a link from
 * Splash's shared lists in a viewer. Yes and no both broadcast ACTION_CLOSE and finish. The back
 * key is ignored, so only those buttons leave the screen.
 */
package ri.mega.weightmachinesimulator;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class Exit extends Activity {

	ImageView btnno, btnyes, iv1, btnmore;
	LinearLayout ll_exit;
	ListView lv;
	lv_Adapter adapter1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exit_layout);
		
		btnyes = (ImageView) findViewById(R.id.btnyes);
		btnno = (ImageView) findViewById(R.id.btnno);
		iv1 = (ImageView) findViewById(R.id.iv_exit);
		btnmore = (ImageView) findViewById(R.id.btnmore);		
		
		ll_exit = (LinearLayout) findViewById(R.id.ll_exit);
		lv = (ListView) findViewById(R.id.list_exit);
		try {
			// With no entries, the ll_exit panel takes the place of the hidden list; if reading
			// the list throws, both views keep the visibility the layout gave them.
			if (Splash.List_Exit.size() >= 1) {
				adapter1 = new lv_Adapter(this, Splash.List_Exit);
				lv.setAdapter(adapter1);
				ll_exit.setVisibility(View.GONE);
				// The adapter holds this same list, so shuffling after setAdapter reorders the
				// rows, and the click handler reads the same list, so a position still maps to the
				// row shown.
				Collections.shuffle(Splash.List_Exit);
				
			} else {
				ll_exit.setVisibility(View.VISIBLE);
				lv.setVisibility(View.GONE);
			}
		} catch (Exception e) {
		}
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				try {
					// Any failure, such as a missing link, is swallowed and the tap does nothing.
					String st = Splash.List_Exit.get(position).get(Splash.TAG_LINK).toString();
					Uri uri = Uri.parse(st);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
				} catch (Exception e) {
				}
			}
		});
		btnmore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// isOnline also counts a connection that is still being set up.
				if (isOnline()) {
					try {
						// The account link comes from the first entry of Splash.List_Data.
						String st =	Splash.List_Data.get(0).get(Splash.TAG_ACCOUNT_LINK).toString();
						Uri uri = Uri.parse(st);
						Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						startActivity(intent);
					} catch (Exception e) {
					}

				} else {
					Toast.makeText(getApplicationContext(),"No Internet Conection Available", Toast.LENGTH_SHORT).show();
				}
			}
		});
		btnyes.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View arg0) {
				try {
					// Unlike no, yes also calls finishAffinity, which finishes the activities
					// below this one in the task that share its affinity.
					finishAffinity();
					sendBroadcast(new Intent("ACTION_CLOSE"));
					finish();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		btnno.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				try {
					sendBroadcast(new Intent("ACTION_CLOSE"));
					finish();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

	}

	public boolean isOnline() {
		try {
			ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo netInfo = cm.getActiveNetworkInfo();
			if (netInfo != null && netInfo.isConnectedOrConnecting())

			{
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	@Override
	public void onBackPressed() {

	}

	public class lv_Adapter extends BaseAdapter 
	{
		
	      LayoutInflater inflater;
	      Context context;
	      ArrayList<HashMap<String, String>> data;
	  	
	  	/**
	  	 * Scratch slot that each getView call overwrites with that row's map.
	  	 */
	  	HashMap<String, String> resultp = new HashMap<String, String>();
	 
	      public lv_Adapter(Context context,
	              ArrayList<HashMap<String, String>> arraylist) {
	          this.context = context;
	          data = arraylist;
	      }
	 	
	   @Override
	  public int getCount() 
	  { 
	        return data.size();	
	  }
	 	
	  @Override
	  public Object getItem(int position) 
	  {
	        // getItem always returns null and getItemId 0; rows are read by position from the list
	        // instead.
	        return null;
	  }
	 
	  @Override
	  public long getItemId(int position)
	  {
	        return 0;
	  }
	 
	  @SuppressLint("ViewHolder")
	@Override
	  public View getView(int position, View convertView, ViewGroup parent) 
	  {
	 
	        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        // A new row is inflated on every call, and convertView is ignored.
	        View itemView = inflater.inflate(R.layout.exit_listview, parent,false);
	       	try
			{
	        resultp = data.get(position);
	        String imageUrl    = resultp.get(Splash.TAG_IMAGES);
	        String starUrl = resultp.get(Splash.TAG_STAR);
	        String installUrl = resultp.get(Splash.TAG_INSTALL);
	            
	        TextView title    = (TextView) itemView.findViewById(R.id.appname1);
	        ImageView img    = (ImageView) itemView.findViewById(R.id.appicon1);
	        ImageView star    = (ImageView) itemView.findViewById(R.id.imgStar);
	        ImageView install    = (ImageView) itemView.findViewById(R.id.imgInstall);
	        title.setText(resultp.get(Splash.TAG_NAME));
	        // Picasso loads the icon, star and install images from URLs in the row's map, each
	        // into its own ImageView.
	        Picasso.with(getApplicationContext()).load(imageUrl).into(img);
	        Picasso.with(getApplicationContext()).load(starUrl).into(star);
	        Picasso.with(getApplicationContext()).load(installUrl).into(install);
	        
			}
		   catch (Exception e)
		   {
		   }
		// If a lookup throws, the partly filled row is still returned.
		return itemView;
		}
	 
	}
}
