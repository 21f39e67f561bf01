/*
 * Shows a three-column staggered grid of tiles and loads a banner ad. Each tile is a text label
 * tied to an mp3 file in the app's assets. getListItemData fills the listViewItems field, the
 * inner adapter binds each label with a randomly picked background color, and a tile's click
 * handler looks up its file by position in that same list. Every tap feeds one shared MediaPlayer:
 * it is reset, pointed at the asset, prepared and started, so a new tap cuts off the clip already
 * playing. The player lives as long as the activity and is released in onDestroy.
 */
package com.evvezo.pdfdroid;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MainActivity extends AppCompatActivity {

    private static final String TAG = MainActivity.class.getSimpleName();
    ProgressDialog prog;
    List<ItemObjects> listViewItems = new ArrayList<ItemObjects>();
    boolean loaded = false;
    /**
     * One player serves every tile. It is created with the activity and released in onDestroy,
     * after which it must not be used.
     */
    MediaPlayer player = new MediaPlayer();

    private ArrayList<Bitmap> itemData;
    private StaggeredGridLayoutManager staggeredGridLayoutManager;


    /**
     * Does nothing while prog is null.
     */
    public void hideIndicator(){
        if(prog != null){
            prog.hide();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        itemData = new ArrayList<>();

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        // Tells RecyclerView that adapter content changes do not alter the view's own size, so it
        // can skip remeasuring itself.
        recyclerView.setHasFixedSize(true);

        // Three columns; the grid scrolls up and down.
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);

        // getListItemData returns the listViewItems object itself. The adapter draws from it, and
        // onClick indexes into the field, so the two always agree on positions.
        SolventRecyclerViewAdapter rcAdapter = new SolventRecyclerViewAdapter(MainActivity.this, getListItemData());
        recyclerView.setAdapter(rcAdapter);

        // Builds a banner request that marks one device as a test device and loads it into the
        // adView from the layout.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();

        AdView mAdView = findViewById(R.id.adView);
        mAdView.loadAd(adRequest);

    }

    /**
     * Replaces listViewItems with a fresh list and returns it. Each entry pairs a label with an
     * asset file name, and the order of the add calls is the order of grid positions and of
     * lookups in onClick. A file name missing from assets only surfaces on tap, as an IOException
     * in onClick.
     */
    private List<ItemObjects> getListItemData(){
        listViewItems = new ArrayList<ItemObjects>();
        listViewItems.add(new ItemObjects("Hello","sound10.mp3"));
        listViewItems.add(new ItemObjects("Hello2","sound16.mp3"));
        listViewItems.add(new ItemObjects("Glad u Called","sound22.mp3"));
        listViewItems.add(new ItemObjects("fred rogers","sound28.mp3"));
        listViewItems.add(new ItemObjects("lady elaine","sound35.mp3"));
        listViewItems.add(new ItemObjects("mr mcfeely","sound41.mp3"));
        listViewItems.add(new ItemObjects("help you","sound48.mp3"));
        listViewItems.add(new ItemObjects("who I am    ","sound54.mp3"));
        listViewItems.add(new ItemObjects("make u angry","sound60.mp3"));
        listViewItems.add(new ItemObjects("showing you're angry","sound66.mp3"));
        listViewItems.add(new ItemObjects("what would you tell","sound72.mp3"));
        listViewItems.add(new ItemObjects("when you're angry","sound78.mp3"));
        listViewItems.add(new ItemObjects("steel pan?","sound90.mp3"));
        listViewItems.add(new ItemObjects("mistakes?","sound96.mp3"));
        listViewItems.add(new ItemObjects("what would you say?","sound102.mp3"));
        listViewItems.add(new ItemObjects("lost your kitty?","sound108.mp3"));
        listViewItems.add(new ItemObjects("find the cat?","sound114.mp3"));
        listViewItems.add(new ItemObjects("bye!","sound120.mp3"));
        listViewItems.add(new ItemObjects("u the coach?","sound126.mp3"));
        listViewItems.add(new ItemObjects("learn bout soccer","sound130.mp3"));
        listViewItems.add(new ItemObjects("soccer?","sound84.mp3"));
        listViewItems.add(new ItemObjects("socker 2","sound134.mp3"));
        listViewItems.add(new ItemObjects("soccer 3","sound457.mp3"));
        listViewItems.add(new ItemObjects("sticks","sound140.mp3"));
        listViewItems.add(new ItemObjects("3 sticks","sound146.mp3"));
        listViewItems.add(new ItemObjects("fill the hole","sound150.mp3"));
        listViewItems.add(new ItemObjects("steel drum","sound156.mp3"));
        listViewItems.add(new ItemObjects("racoon","sound162.mp3"));
        listViewItems.add(new ItemObjects("racoon 2","sound168.mp3"));
        listViewItems.add(new ItemObjects("racoon 3","sound172.mp3"));
        listViewItems.add(new ItemObjects("hurt you","sound178.mp3"));
        listViewItems.add(new ItemObjects("grandmother rogers","sound185.mp3"));
        listViewItems.add(new ItemObjects("felt good","sound191.mp3"));
        listViewItems.add(new ItemObjects("kind she was","sound197.mp3"));
        listViewItems.add(new ItemObjects("have her","sound203.mp3"));
        listViewItems.add(new ItemObjects("make believe","sound209.mp3"));
        listViewItems.add(new ItemObjects("sure","sound217.mp3"));
        listViewItems.add(new ItemObjects("thank you","sound229.mp3"));
        listViewItems.add(new ItemObjects("fine","sound223.mp3"));
        listViewItems.add(new ItemObjects("right now","sound235.mp3"));
        listViewItems.add(new ItemObjects("oh sure","sound245.mp3"));
        listViewItems.add(new ItemObjects("right away","sound239.mp3"));
        listViewItems.add(new ItemObjects("yes","sound251.mp3"));
        listViewItems.add(new ItemObjects("noo","sound261.mp3"));
        listViewItems.add(new ItemObjects("yea","sound255.mp3"));
        listViewItems.add(new ItemObjects("important thing","sound267.mp3"));
        listViewItems.add(new ItemObjects("certainly","sound273.mp3"));
        listViewItems.add(new ItemObjects("feed my fish","sound281.mp3"));
        listViewItems.add(new ItemObjects("see you then","sound287.mp3"));
        listViewItems.add(new ItemObjects("1436870","sound293.mp3"));
        listViewItems.add(new ItemObjects("steel pan","sound300.mp3"));
        listViewItems.add(new ItemObjects("special friend you are","sound306.mp3"));
        listViewItems.add(new ItemObjects("everyone gets angry","sound312.mp3"));
        listViewItems.add(new ItemObjects("real monsters","sound318.mp3"));
        listViewItems.add(new ItemObjects("live dinosaurs","sound324.mp3"));
        listViewItems.add(new ItemObjects("dressed up in costumes","sound328.mp3"));
        listViewItems.add(new ItemObjects("heavy equipment","sound334.mp3"));
        listViewItems.add(new ItemObjects("young boy","sound340.mp3"));
        listViewItems.add(new ItemObjects("the Leonards","sound344.mp3"));
        listViewItems.add(new ItemObjects("they let me try","sound348.mp3"));
        listViewItems.add(new ItemObjects("little boy","sound354.mp3"));
        listViewItems.add(new ItemObjects("Joe Called","sound358.mp3"));
        listViewItems.add(new ItemObjects("Joe Negri","sound364.mp3"));
        listViewItems.add(new ItemObjects("Oh Yes, I read about that","sound370.mp3"));
        listViewItems.add(new ItemObjects("Yes, Hi","sound376.mp3"));
        listViewItems.add(new ItemObjects("Charles Aber","sound382.mp3"));
        listViewItems.add(new ItemObjects("did you talk?","sound394.mp3"));
        listViewItems.add(new ItemObjects("wondering about something","sound400.mp3"));
        listViewItems.add(new ItemObjects("pediatrician","sound406.mp3"));
        listViewItems.add(new ItemObjects("checkup","sound412.mp3"));
        listViewItems.add(new ItemObjects("checkup 2","sound418.mp3"));
        listViewItems.add(new ItemObjects("checkup 3","sound424.mp3"));
        listViewItems.add(new ItemObjects("checkup 4","sound428.mp3"));
        listViewItems.add(new ItemObjects("checkup 5","sound432.mp3"));
        listViewItems.add(new ItemObjects("popcorn","sound438.mp3"));
        listViewItems.add(new ItemObjects("thank you for telling me","sound444.mp3"));
        listViewItems.add(new ItemObjects("furry and brown","sound449.mp3"));
        listViewItems.add(new ItemObjects("don't like to see people hurting","sound453.mp3"));
        return  listViewItems;
    }

    /**
     * Binds labels from the list it was given. It keeps that reference, so the item count and
     * labels follow whatever that list holds.
     */
    public class SolventRecyclerViewAdapter extends RecyclerView.Adapter<SolventViewHolders> {

        private List<ItemObjects> itemList;
        private Context context;

        public SolventRecyclerViewAdapter(Context context, List<ItemObjects> itemList) {
            this.itemList = itemList;
            this.context = context;
        }

        @Override
        public SolventViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.solvent_list, null);
            return new SolventViewHolders(layoutView);
        }

        @Override
        public void onBindViewHolder(SolventViewHolders holder, int position) {
            holder.itemName.setText(itemList.get(position).getName());
            // Picks a color at random on every bind. For example, with five colors nextInt(5)
            // gives an index from 0 to 4. A tile that scrolls away and is rebound may get a
            // different color. An empty color array would make nextInt throw
            // IllegalArgumentException.
            int[] androidColors = getResources().getIntArray(R.array.androidcolors);
            int randomAndroidColor = androidColors[new Random().nextInt(androidColors.length)];
            holder.itemName.setBackgroundColor(randomAndroidColor);
        }

        @Override
        public int getItemCount() {
            return this.itemList.size();
        }
    }

    /**
     * Registers itself as the click listener of the whole item view, so a tap anywhere on the tile
     * plays its sound.
     */
    public class SolventViewHolders extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView itemName;

        public SolventViewHolders(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);

            itemName = itemView.findViewById(R.id.country_name);
        }

        @Override
        public void onClick(View view) {
            // getPosition gives this holder's place in the adapter. Since the adapter shares the
            // listViewItems list, the same index picks the tapped tile's file.
            final String file = listViewItems.get(getPosition()).getFile();

            try {
                // openFd needs the asset stored uncompressed in the APK. Otherwise it throws
                // FileNotFoundException, an IOException handled below.
                AssetFileDescriptor fileDescriptor = getAssets().openFd(file);

                // reset() returns the player to the idle state, stopping any clip in progress.
                // Without it, a second setDataSource call would throw IllegalStateException.
                player.reset();

                player.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
                // The player keeps its own copy of the descriptor, so this one can be closed.
                fileDescriptor.close();


                // prepare() is synchronous and blocks the main thread until the clip is ready.
                // start() is valid only after it succeeds.
                player.prepare();
                player.start();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Frees the player's native resources. It comes before super.onDestroy so the sound stops
        // as the activity goes away.
        player.release();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // overridePendingTransition must follow finish so that a fade replaces the default exit
        // animation.
        finish();
        overridePendingTransition( android.R.anim.fade_in, android.R.anim.fade_out );
    }


}
