/*
 * Shows a launcher screen with a button that opens the system live-wallpaper chooser, a sideways
 * strip of promoted apps, a banner ad, and an exit dialog with four more promoted apps. If the
 * device was online when the activity was created, initLayout resets the shared lists and starts a
 * chain of two requests. The first XML list fills livewallpaperApps, and its response queues the
 * second request; loadUndowloadedApp filters the second list into AppState.featuredApps, which
 * AppAdapter then shows. The static xmlStage counter decides which list a response belongs to, so
 * the two requests must run one after the other. Static display sizes and the pulse animation are
 * shared by the adapter and the exit dialog.
 */
package com.midevex.photoanimatelivewallpaper;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Random;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class FirstActivity1 extends AppCompatActivity {
    public static int appCount = 0;
    /**
     * Filled by the first XML response (stage 0), and the exit dialog reads its first four
     * entries. Because it is static, it outlives the activity until initLayout replaces it.
     */
    public static ArrayList<AppItem> livewallpaperApps = new ArrayList<>();
    public FirstActivity1 activityInstance;
    /**
     * Built in initLayout, so exit() must not run before it. One instance drives all four
     * exit-dialog images.
     */
    public static Animation pulseAnimation;
    /**
     * Set in onCreate after initLayout, and set again in exit(). AppAdapter sizes its cells from
     * displayWidth.
     */
    public static int displayHeight;
    public static int displayWidth;
    Context appContext;
    static String livewallpaperXmlUrl = "http://catalog.example/lwp2.xml";
    /**
     * Stays 0 while waiting for the wallpaper list and 1 while waiting for the latest-apps list,
     * then becomes 2 once both are loaded. At 2 or above, onResponse ignores the parsed data.
     */
    static int xmlStage = 0;
    static String latestAppsXmlUrl = "http://catalog.example/latestapps.xml";
    public static ArrayList<AppItem> latestApps = new ArrayList<>();
    /**
     * Created on the first request with the application context. Because it is static, later
     * activity instances reuse the same queue.
     */
    static RequestQueue requestQueue;

    /**
     * Reads AppState.featuredApps on every call rather than keeping a copy. After that list
     * changes, a new adapter must be set or notified, as the stage-1 handler does.
     */
    public class AppAdapter extends RecyclerView.Adapter<AppAdapter.AppViewHolder> {
        @Override
        public int getItemCount() {
            return AppState.featuredApps.size();
        }

        @Override
        public void onBindViewHolder(AppViewHolder holder, int position) {

            // Each cell is a square one sixth of displayWidth on a side, and the label has the
            // same width. On a 1080 px wide screen that is 180 × 180 px.
            holder.appImage.getLayoutParams().height = displayWidth / 6;
            holder.appImage.getLayoutParams().width = displayWidth / 6;
            holder.appName.getLayoutParams().width = displayWidth / 6;
            Log.e("Info", "Info ==>" + displayWidth / 3 + AppState.featuredApps.get(position).getImgUrl());
            // Glide shows ic_stub while the image loads and also when the image URL fails.
            Glide
                    .with(FirstActivity1.this)
                    .load(AppState.featuredApps.get(position).getImgUrl())
                    .placeholder(R.drawable.ic_stub).error(R.drawable.ic_stub)
                    .into(holder.appImage);
            holder.appName.setText(AppState.featuredApps.get(position).getAppName());
        }

        @Override
        public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = null;
            try {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_adapter, parent, false);
            } catch (Exception e4) {
                Log.e("Info", "Info ==>" + e4.getMessage());
            }
            return new AppViewHolder(v);
        }


        /**
         * Holds the label and icon views looked up by id in item_main_adapter, so binding does not
         * search the view tree again.
         */
        public class AppViewHolder extends RecyclerView.ViewHolder {
            TextView appName;
            ImageView appImage;

            public AppViewHolder(View itemView) {
                super(itemView);
                appName = (TextView) itemView.findViewById(R.id.txt);
                appImage = (ImageView) itemView.findViewById(R.id.img);
            }
        }
    }

    RecyclerView appRecyclerView;
    AppAdapter adapter;

    /**
     * Pixel size of the default display, read at the start of initLayout and used for that
     * method's layout sizes.
     */
    public int screenHeight;
    public int screenWidth;

    float fromDegrees = 0.0f;
    float toDegrees = 2 * 180.0f;

    RelativeLayout setWallpaperLayout;
    RelativeLayout mainView;
    RelativeLayout moreAppLayout;

    ConnectivityChecker connectionChecker;
    /**
     * Captured once in onCreate before initLayout runs. Nothing in this class refreshes it, so the
     * later menu and back-button checks use the connection state from startup.
     */
    boolean connected;

    ArrayList<String> urls = new ArrayList<>();
    Random random = new Random();
    Bitmap bitmap = null;
    /**
     * Reassigned on every exit() call, and the button listeners dismiss whichever dialog was built
     * last.
     */
    private Dialog exitDialog;
    private int dialogWidth;
    private int dialogHeight;


    /**
     * Must run after connected is set, because that flag decides whether the banner loads and the
     * XML chain starts.
     */
    private void initLayout() {
        setContentView(R.layout.mainactivity1);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;

        mainView = (RelativeLayout) findViewById(R.id.mainView);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        activityInstance = this;
        findViewById(R.id.bannerspace);

        // Shrinks the view to 90% around its centre over 300 ms, and the REVERSE repeat mode grows
        // it back. It loops forever, so one full pulse takes 600 ms.
        pulseAnimation = new ScaleAnimation(1f, 0.9f, 1f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pulseAnimation.setDuration(300);
        pulseAnimation.setInterpolator(new LinearInterpolator());
        pulseAnimation.setRepeatCount(Animation.INFINITE);
        pulseAnimation.setRepeatMode(Animation.REVERSE);

        setWallpaperLayout = (RelativeLayout) findViewById(R.id.setwallpaper);
        // The set-wallpaper button is half the screen width wide and an eighth of the width tall.
        // A 1080 px wide screen gives 540 × 135 px.
        setWallpaperLayout.getLayoutParams().height = screenWidth / 8;
        setWallpaperLayout.getLayoutParams().width = screenWidth / 2;

        appRecyclerView = (RecyclerView) findViewById(R.id.app_recyclerview);
        // A single row laid out horizontally, so the app list scrolls sideways.
        appRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));


        RelativeLayout aboverelmain = (RelativeLayout) findViewById(R.id.aboverel);
        // The upper block takes half the screen height, for example 960 px on a 1920 px tall
        // display.
        aboverelmain.getLayoutParams().height = screenHeight / 2;


        final TextView showmoreapp = (TextView) findViewById(R.id.textShowMoreApps);

        showmoreapp.setVisibility(View.VISIBLE);

        Log.e("  updated apps  ", "   size " + AppState.featuredApps.size());
        AppAdapter initialAdapter = new AppAdapter();
        // The cache size is taken from the list as it is now, before the connected branch below
        // clears it, and nothing here updates it when the list later grows.
        appRecyclerView.setItemViewCacheSize(AppState.featuredApps.size());
        appRecyclerView.setAdapter(initialAdapter);
        moreAppLayout = (RelativeLayout) findViewById(R.id.moreAppLayout);
        // A tap opens the tapped entry's app URL with ACTION_VIEW. If no activity can handle it or
        // the position is out of range, the call throws and the catch only prints the trace.
        appRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(this,
                appRecyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(AppState.featuredApps.get(position).getAppUrl()));
                    startActivity(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));


        // When offline, no list is reset and no request is sent, so the strip shows whatever
        // AppState.featuredApps already held.
        if (connected) {


            // Everything is reset before the first request so the chain starts at stage 0 with
            // empty lists. Without the clear, a second onCreate would append duplicate entries to
            // featuredApps.
            xmlStage = 0;
            livewallpaperApps = new ArrayList<>();
            AppState.newApps = new ArrayList<>();
            AppState.featuredApps.clear();
            AppState.topApps.clear();
            loadBannerAd();
            // Only the first URL is requested here. The second is requested from the stage-0
            // branch of the response handler.
            xmlParsingUsingVolley(livewallpaperXmlUrl);

        }


        toolbar.setTitle(getResources().getString(R.string.app_name));
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);

        // Opens the system live-wallpaper picker with request code 0.
        setWallpaperLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
                startActivityForResult(intent, 0);
            }
        });


    }

    /**
     * Shrinks the banner spacer to 5 dp through SpalshActivity.dpToPx, shows the banner container
     * and adds a standard-size AdView with the Banner_Ad_id string. Any exception from the view
     * lookups or the ad setup is swallowed, and the screen is left without a banner.
     */
    private void loadBannerAd() {

        try {

            RelativeLayout bannerSpace = (RelativeLayout) findViewById(R.id.bannerspace);

            bannerSpace.getLayoutParams().height = SpalshActivity.dpToPx(5);
            LinearLayout bannerLinear = (LinearLayout) findViewById(R.id.bannerlinear);

            bannerLinear.setVisibility(View.VISIBLE);

            AdView adView = new AdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(getResources().getString(R.string.Banner_Ad_id));
            FrameLayout banner = (FrameLayout) findViewById(R.id.banner);
            banner.addView(adView);
            AdRequest.Builder bld = new AdRequest.Builder();

            adView.loadAd(bld.build());
        } catch (Exception e5) {
        }


    }

    /**
     * Returns the text of the first child of the first element with this tag under root. If the
     * tag is absent or empty, item(0) yields null and the dereference throws; the caller's catch
     * then drops the whole response.
     */
    private static String getElementText(String tag, Element root) {
        return root.getElementsByTagName(tag)
                .item(0).getChildNodes().item(0)
                .getNodeValue();
    }


    /**
     * Queues a GET request for Url. Volley delivers the response on the main thread, where it is
     * parsed into AppItems and routed by xmlStage. Calling this while another request is pending
     * would let two responses read the same stage.
     */
    public void xmlParsingUsingVolley(String Url) {
        StringRequest strReq = new StringRequest(Request.Method.GET,
                Url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // get a new instance of DocumentBuilderFactory
                    DocumentBuilderFactory factory = DocumentBuilderFactory
                            .newInstance();
                    // use factory to get an instance of document builder
                    DocumentBuilder db = factory.newDocumentBuilder();
                    // never resolve external entities of the downloaded document
                    db.setEntityResolver(new EntityResolver() {
                        @Override
                        public InputSource resolveEntity(String publicId, String systemId) {
                            // Every external entity the document refers to is replaced by an empty
                            // character stream, so parsing continues as if that entity had no
                            // content.
                            return new InputSource(new StringReader(""));
                        }
                    });
                    // create instance of DOM
                    InputSource inStream = new InputSource();
                    // The response text is parsed from memory, so the parser sees exactly the
                    // string Volley downloaded.
                    inStream.setCharacterStream(new StringReader(response));
                    Document doc = db.parse(inStream);
                    // Every app element anywhere in the document is read, and each one must
                    // contain name, url and image children.
                    NodeList nl = doc.getElementsByTagName("app");
                    AppItem appItem;
                    // Items are collected in temp first, so a parse error partway through leaves
                    // the shared lists untouched.
                    ArrayList<AppItem> temp = new ArrayList<>();
                    for (int i = 0; i < nl.getLength(); i++) {
                        Element e = (Element) nl.item(i);
                        appItem = new AppItem();
                        appItem.setAppName(getElementText("name", e));
                        appItem.setAppUrl(getElementText("url", e));
                        appItem.setImgUrl(getElementText("image", e));
                        temp.add(appItem);
                    }


                    // Stage 0 stores the wallpaper list and chains the latest-apps request
                    // straight away. Stage 1 filters that list, publishes it and sets a fresh
                    // adapter so the strip redraws. Later stages do nothing.
                    switch (xmlStage) {
                        case 0:
                            livewallpaperApps.addAll(temp);
                            xmlStage += 1;
                            // The stage is incremented before the next request is queued, so that
                            // request's response is handled as stage 1.
                            xmlParsingUsingVolley(latestAppsXmlUrl);
                            break;
                        case 1:
                            AppState.featuredApps.addAll(loadUndowloadedApp(temp));
                            xmlStage += 1;

                            adapter = new AppAdapter();
                            appRecyclerView.setAdapter(adapter);
                            // The more-apps section appears only after the second list has
                            // arrived.
                            moreAppLayout.setVisibility(View.VISIBLE);
                            break;

                        default:
                            break;
                    }

                } catch (Exception e2) {
                    // Every parse or lookup failure ends here without advancing xmlStage, so the
                    // chain stops at the current stage.
                    e2.printStackTrace();

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Only timeouts and lost connections are logged. Every failure leaves xmlStage
                // unchanged, and this class sends no retry.
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    Log.e(" Internet problem ", " Loading....................");
                }
            }
        });
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(strReq);
    }

    /**
     * Keeps the items whose package id is not in AppState.imageList. The id is the text after the
     * first '=' in the app URL: '…details?id=com.a.b' splits into ['…details?id', 'com.a.b'],
     * which gives 'com.a.b'. A URL with no '=' throws ArrayIndexOutOfBoundsException, which
     * reaches the caller. An empty input returns an empty list.
     */
    public static ArrayList<AppItem> loadUndowloadedApp(ArrayList<AppItem> TempList) {


        ArrayList<AppItem> undownloaded = new ArrayList<>();
        if (TempList.size() > 0) {
            for (int i = 0; i < TempList.size(); i++) {
                String[] UrlArray = TempList.get(i).getAppUrl().split("=");
                String AppPackageId = UrlArray[1];

                Log.e("info ", "URl==>" + AppPackageId);
                if (!AppState.imageList.contains(AppPackageId)) {
                    undownloaded.add(TempList.get(i));
                }
            }
        }
        return undownloaded;
    }


    /**
     * Builds a new exit dialog on every call. Its parts are sized from the current display
     * metrics, and its four tiles are filled from livewallpaperApps.
     */
    public void exit() {


        exitDialog = new Dialog(FirstActivity1.this);

        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        exitDialog.setContentView(R.layout.exit_layout1);

        displayWidth = this.getResources().getDisplayMetrics().widthPixels;
        displayHeight = this.getResources().getDisplayMetrics().heightPixels;


        // The dialog is 90% of the display width and 23/24 of its height. On a 1080 × 1920 px
        // display that gives 972 and 1840.
        dialogWidth = displayWidth - displayWidth / (10);
        dialogHeight = displayHeight - displayHeight / (24);

        LinearLayout exitLinear = (LinearLayout) exitDialog.findViewById(R.id.exitlinear);
        // 1840 / 1.3 = 1415.38, which is truncated to 1415 px.
        exitLinear.getLayoutParams().height = (int) ((dialogHeight) / 1.3);

        LinearLayout linear442 = (LinearLayout) exitDialog.findViewById(R.id.linear442);
        linear442.getLayoutParams().width = dialogWidth;
        // The integer divisions happen first. With a height of 1840, 1840/10 = 184 and 1840/12 =
        // 153. Then 153 × 4.5 = 688.5, truncated to 688, for a total of 872 px.
        linear442.getLayoutParams().height = dialogHeight / (10) + (int) ((dialogHeight / 12) * 4.5);


        LinearLayout linear22 = (LinearLayout) exitDialog.findViewById(R.id.linear22);
        linear22.getLayoutParams().width = dialogWidth;
        // 1840/12 = 153, and 153 × 6 = 918 px. Dividing before multiplying drops the remainder.
        linear22.getLayoutParams().height = dialogHeight / (12) * (6);


        RelativeLayout real12 = (RelativeLayout) exitDialog.findViewById(R.id.real12);
        real12.getLayoutParams().width = dialogWidth;
        // 1840/15 = 122, and 122 × 1.5 = 183 px. real22 below gets the same height.
        real12.getLayoutParams().height = (int) ((dialogHeight / (15)) * 1.5);


        RelativeLayout real22 = (RelativeLayout) exitDialog.findViewById(R.id.real22);
        real22.getLayoutParams().width = dialogWidth;
        real22.getLayoutParams().height = (int) (((dialogHeight / (15)) * 1.5));


        ImageView firstImage = (ImageView) exitDialog.findViewById(R.id.firstImage);
        // Each tile is a square one third of the dialog width minus 20 px: 972/3 − 20 = 304 px.
        firstImage.getLayoutParams().width = dialogWidth / (3) - (20);
        firstImage.getLayoutParams().height = dialogWidth / (3) - (20);

        ImageView secondImage = (ImageView) exitDialog.findViewById(R.id.secondImage);
        secondImage.getLayoutParams().width = dialogWidth / (3) - (20);
        secondImage.getLayoutParams().height = dialogWidth / (3) - (20);


        ImageView thirdImage = (ImageView) exitDialog.findViewById(R.id.thirdImage);
        thirdImage.getLayoutParams().width = dialogWidth / (3) - (20);
        thirdImage.getLayoutParams().height = dialogWidth / (3) - (20);


        ImageView fourthImage = (ImageView) exitDialog.findViewById(R.id.fourthImage);
        fourthImage.getLayoutParams().width = dialogWidth / (3) - (20);
        fourthImage.getLayoutParams().height = dialogWidth / (3) - (20);


        Button exitButton = (Button) exitDialog.findViewById(R.id.exitImage);
        // Each button is a quarter of the dialog width wide and a sixth of it tall, which is 243 ×
        // 162 px for a width of 972.
        exitButton.getLayoutParams().width = dialogWidth / 4;
        exitButton.getLayoutParams().height = dialogWidth / 6;

        Button cancelButton = (Button) exitDialog.findViewById(R.id.cancelImage);
        cancelButton.getLayoutParams().width = dialogWidth / 4;
        cancelButton.getLayoutParams().height = dialogWidth / 6;


        // Relies on pulseAnimation already existing, which initLayout ensures before the back
        // button can lead here.
        firstImage.startAnimation(pulseAnimation);
        secondImage.startAnimation(pulseAnimation);
        thirdImage.startAnimation(pulseAnimation);
        fourthImage.startAnimation(pulseAnimation);

        final TextView firstText = (TextView) exitDialog.findViewById(R.id.firstText);
        final TextView secondText = (TextView) exitDialog.findViewById(R.id.secondText);
        final TextView thirdText = (TextView) exitDialog.findViewById(R.id.thirdText);
        final TextView fourthText = (TextView) exitDialog.findViewById(R.id.fourthText);

        // Names and images are filled in only when the list has at least four entries. With fewer,
        // the tiles keep whatever the layout defines.
        if (livewallpaperApps != null && livewallpaperApps.size() >= 4) {

            firstText.setText(livewallpaperApps.get(0).getAppName());
            secondText.setText(livewallpaperApps.get(1).getAppName());
            thirdText.setText(livewallpaperApps.get(2).getAppName());
            fourthText.setText(livewallpaperApps.get(3).getAppName());

        }

        if (livewallpaperApps != null && livewallpaperApps.size() >= 4) {

            Glide.with(this)
                    .load(livewallpaperApps.get(0).getImgUrl())
                    .placeholder(R.drawable.ic_stub)
                    .error(R.drawable.ic_stub)
                    .into(firstImage);
            Glide.with(this)
                    .load(livewallpaperApps.get(1).getImgUrl())
                    .placeholder(R.drawable.ic_stub)
                    .error(R.drawable.ic_stub)
                    .into(secondImage);
            Glide.with(this)
                    .load(livewallpaperApps.get(2).getImgUrl())
                    .placeholder(R.drawable.ic_stub)
                    .error(R.drawable.ic_stub)
                    .into(thirdImage);
            Glide.with(this)
                    .load(livewallpaperApps.get(3).getImgUrl())
                    .placeholder(R.drawable.ic_stub)
                    .error(R.drawable.ic_stub)
                    .into(fourthImage);
            firstImage.startAnimation(pulseAnimation);
            secondImage.startAnimation(pulseAnimation);
            thirdImage.startAnimation(pulseAnimation);
            fourthImage.startAnimation(pulseAnimation);
        }

        // Tiles become clickable only when the device was online at startup and the list has four
        // entries. Each listener checks the size again at tap time, because the static list may
        // have been replaced since.
        if (connected && livewallpaperApps != null && livewallpaperApps.size() >= 4) {

            firstImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (livewallpaperApps != null && livewallpaperApps.size() >= 1) {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(livewallpaperApps.get(0).getAppUrl()));
                        startActivity(i);
                    }

                }
            });
            secondImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (livewallpaperApps != null && livewallpaperApps.size() >= 2) {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(livewallpaperApps.get(1).getAppUrl()));
                        startActivity(i);
                    }

                }
            });thirdImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (livewallpaperApps != null && livewallpaperApps.size() >= 3) {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(livewallpaperApps.get(2).getAppUrl()));
                        startActivity(i);
                    }

                }
            });
            fourthImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (livewallpaperApps != null && livewallpaperApps.size() >= 4) {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(livewallpaperApps.get(3).getAppUrl()));
                        startActivity(i);
                    }

                }
            });


        }


        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
            }
        });


        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
                finish();
            }
        });

        // Because the dialog is not cancelable, back presses and outside taps do nothing. Only
        // Exit, which also finishes the activity, or Cancel closes it.
        exitDialog.setCancelable(false);
        exitDialog.show();

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The shared screen size is published to AppState before any layout work starts.
        AppState.screenWidth = this.getResources().getDisplayMetrics().widthPixels;
        AppState.screenHeight = this.getResources().getDisplayMetrics().heightPixels;


        connectionChecker = new ConnectivityChecker(this);
        connected = connectionChecker.isConnectingToInternet();
        // initLayout reads connected, so the connectivity check comes first. displayWidth is set
        // after initLayout, and AppAdapter reads it only when binding, which happens once the view
        // is laid out.
        initLayout();

        appContext = this;
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        displayWidth = metric.widthPixels; //width in px
        displayHeight = metric.heightPixels;//height in px
    }

    Toolbar toolbar;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Both menu items open store pages only if the device was online at startup; otherwise the
     * no-internet dialog appears. Other item ids go straight to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.moreapps:
                if (connected) {
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://search?q=pub:Example+Studio"));
                    startActivity(intent);
                } else {
                    no_Internet_Dialouge();
                }

                break;
            case R.id.like:
                if (connected) {
                    // Opens this app's own store page, built from getPackageName().
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                            .parse("market://details?id=" + getPackageName()));
                    startActivity(intent);
                } else {
                    no_Internet_Dialouge();
                }
                break;
        }
        return super.onOptionsItemSelected(item);


    }

    /**
     * On API 21 and above the dialog uses the Material alert theme. Both buttons only dismiss it.
     */
    public void no_Internet_Dialouge() {
        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= 21) {
            builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(this);
        }

        builder.setMessage("Sorry No Internet Connection please try again later")
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();

        builder.show();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    /**
     * When online, the back button shows the exit dialog first. When offline, the activity closes
     * immediately.
     */
    @Override
    public void onBackPressed() {
        if (connected) {
            exit();
        } else {
            finish();
        }

    }
}
