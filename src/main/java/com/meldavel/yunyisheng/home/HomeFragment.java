/*
 * Builds the home screen: a banner pager with dots, a doctor-category pager, a vertical pager of
 * five article views, three recommended-doctor cards and a time text. onCreateView wires the views
 * and queues the index request, whose success listener hands the reply to bindHomeData. onResume
 * retries that request until homeLoaded is set and refetches articles via loadConsults once
 * lastLoadTime is over ten minutes old; bindConsults accepts only a five-item list. onStart and
 * onStop create and shut down two repeating schedulers, and onClick routes taps through the host's
 * ActivityStarter.
 */
package com.meldavel.yunyisheng.home;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.JsonObjectRequest;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.meldavel.yunyisheng.R;
import com.meldavel.yunyisheng.activity.Activity_Doctors;
import com.meldavel.yunyisheng.activity.Activity_HealthCare;
import com.meldavel.yunyisheng.activity.Activity_Searcher;
import com.meldavel.yunyisheng.activity.DoctorActivity;
import com.meldavel.yunyisheng.activity.FreeConsultActivity;
import com.meldavel.yunyisheng.audio.JsonResultChecker;
import com.meldavel.yunyisheng.entity.Form;
import com.meldavel.yunyisheng.entity.Summary;
import com.meldavel.yunyisheng.d.ApiUrls;
import com.meldavel.yunyisheng.d.NetworkManager;
import com.meldavel.yunyisheng.widget.VerticalViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the click listener for the search bar, the entry rows and the three doctor cards,
 * dispatching on the view id.
 */
public class HomeFragment extends Fragment implements View.OnClickListener {

    private RelativeLayout searcherLayout;
    /**
     * Shows the index reply's hour "name" and "content" joined by one space.
     */
    private TextView timesText;

    private RelativeLayout healthProtectionLayout;
    private RelativeLayout doctorsLayout;
    private RelativeLayout preserveHealthLayout;
    /**
     * Shows doctor categories; onCreateView gives it the pages in doctorPages and a
     * PageChangeListener.
     */
    private ViewPager doctorTypePager;

    private ImageView firstDot;
    private ImageView secondDot;
    private ImageView thirdDot;
    /**
     * The three dot views in banner order, so dot i belongs to banner page i;
     * DotPageChangeListener indexes this list by page position.
     */
    List dots;

    List doctorPages;

    /**
     * Vertical pager over consultPages; SlideHandler moves it to consultIndex on message 101.
     */
    VerticalViewPager consultPager;
    /**
     * Kept in a field so both bind methods can call notifyDataSetChanged after refilling
     * healthArticles.
     */
    private NewsPagerAdapter consultAdapter;
    /**
     * Summary items with the photo URL in name, title in code, view count in type, praise in
     * status and link in remark; each bind method clears and refills it.
     */
    List healthArticles;
    /**
     * Five views from view_consult_home, fixed at creation; bindConsults accepts only lists of
     * that same length.
     */
    List consultPages;
    /**
     * Recreated in onStart and shut down in onStop, like bannerScheduler.
     */
    private ScheduledExecutorService consultScheduler;

    /**
     * These ids are sent unchanged as the "chaID" extra to Activity_Doctors by the matching
     * onClick case.
     */
    private static String andriatricsCategoryId = "0abb105273af11e5ab8214dda94f8578";
    private static String gynecologyCategoryId = "0c3cfd9873af11e5ab8214dda94f8578";
    private static String troubleCategoryId = "110c742273af11e5ab8214dda94f8578";
    private static String acneCategoryId = "1180374073af11e5ab8214dda94f8578";
    private static String allergyCategoryId = "11eaced173af11e5ab8214dda94f8578";
    private static String wakefulnessCategoryId = "12941e1573af11e5ab8214dda94f8578";
    RelativeLayout andriatricsLayout;
    RelativeLayout gynecologyLayout;
    RelativeLayout troubleLayout;
    RelativeLayout acneLayout;
    RelativeLayout allergyLayout;
    RelativeLayout wakefulnessLayout;
    /**
     * Photo, name, speciality and card views form three fixed slots filled in order from the
     * reply's "recommend" array.
     */
    private ImageView doctorPhoto1;
    private ImageView doctorPhoto2;
    private ImageView doctorPhoto3;
    private TextView doctorName1;
    private TextView doctorName2;
    private TextView doctorName3;
    private TextView doctorSpeciality1;
    private TextView doctorSpeciality2;
    private TextView doctorSpeciality3;
    /**
     * Tapping a card opens DoctorActivity for the doctor at the same index in recommendedDoctors.
     */
    private LinearLayout doctorCard1;
    private LinearLayout doctorCard2;
    private LinearLayout doctorCard3;

    private String searchText = "";
    private String defaultCategoryId = "eac328eede7346c379eb899de133c8f0";
    /**
     * Holds one Form per shown doctor, doctorID in name and display name in version; it stays
     * empty until a reply with exactly three recommends binds, so card taps do nothing before
     * that.
     */
    private List recommendedDoctors = new ArrayList();

    /**
     * Shows the three static banner pages; SlideHandler moves it to bannerIndex on message 100.
     */
    ViewPager bannerPager;
    /**
     * Both drawables are loaded in onCreateView and shared by all three dots;
     * DotPageChangeListener swaps them.
     */
    Drawable dotUnselected;
    Drawable dotSelected;
    /**
     * Paired with consultScheduler: built in onStart, shut down in onStop.
     */
    private ScheduledExecutorService bannerScheduler;

    List bannerPages;
    /**
     * The banner page SlideHandler shows next; DotPageChangeListener writes each selected page
     * here.
     */
    int bannerIndex = 0;
    int doctorTypeIndex = 0;
    /**
     * The article page SlideHandler shows on message 101.
     */
    int consultIndex = 0;

    /**
     * Epoch millis of the last article load. It is set when the index request is queued and when
     * bindConsults accepts a full list, and onResume() compares against it.
     */
    private long lastLoadTime = 0;
    boolean homeLoaded = false; // 是否已经加载首页数据

    /**
     * Appends three pages from item_show_image, each with its own banner drawable as background;
     * bannerPages must already exist, and it must run only once because dots holds just three
     * entries.
     */
    public void addBannerViews() {
        // getActivity() is non-null only while attached, so this runs from onCreateView.
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View firstBannerView = inflater.inflate(R.layout.item_show_image, null);
        ImageView firstBannerImage = (ImageView) firstBannerView.findViewById(R.id.iv_homeshow);
        firstBannerImage.setBackgroundResource(R.drawable.banner1);

        View secondBannerView = inflater.inflate(R.layout.item_show_image, null);
        ImageView secondBannerImage = (ImageView) secondBannerView.findViewById(R.id.iv_homeshow);
        secondBannerImage.setBackgroundResource(R.drawable.banner2);

        View thirdBannerView = inflater.inflate(R.layout.item_show_image, null);
        ImageView thirdBannerImage = (ImageView) thirdBannerView.findViewById(R.id.iv_homeshow);
        thirdBannerImage.setBackgroundResource(R.drawable.banner3);

        bannerPages.add(firstBannerView);
        bannerPages.add(secondBannerView);
        bannerPages.add(thirdBannerView);
    }


    /**
     * Makes exactly five article views, the count bindConsults requires; consultPages must be
     * created before this call.
     */
    public void addConsultViews() {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        for (int i = 0; i < 5; i++) {
            View consultView = inflater.inflate(R.layout.view_consult_home, null);
            consultPages.add(consultView);
        }
    }

    /**
     * The response goes to JsonSuccessListener. On failure homeLoaded stays false, so onResume() asks
     * again.
     */
    public void loadHomeData() {
        // With a null request body Volley sends this as a GET; RequestErrorListener receives
        // failures.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(ApiUrls.getIndexUrl, null, new JsonSuccessListener(this), new RequestErrorListener(this));
        // NetworkManager receives the application context rather than the activity.
        NetworkManager.getInstance(getActivity().getApplicationContext()).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Each list is created before the adapter or listener that takes this fragment is attached to
     * its pager.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // All view lookups finish before loadHomeData is queued at the end, because bindHomeData
        // writes to the doctor views, timesText and consultAdapter.
        View homeView = inflater.inflate(R.layout.fragment_home, container, false);
        searcherLayout = (RelativeLayout) homeView.findViewById(R.id.rl_searcher);
        timesText = (TextView) homeView.findViewById(R.id.tv_times);
        // This fragment is the listener, so onClick receives the tap and matches R.id.rl_searcher.
        searcherLayout.setOnClickListener(this);

        healthProtectionLayout = (RelativeLayout) homeView.findViewById(R.id.rl_healthprotection);
        doctorsLayout = (RelativeLayout) homeView.findViewById(R.id.rl_doctors);
        preserveHealthLayout = (RelativeLayout) homeView.findViewById(R.id.rl_preservehealth);

        healthProtectionLayout.setOnClickListener(this);
        doctorsLayout.setOnClickListener(this);
        preserveHealthLayout.setOnClickListener(this);

        firstDot = (ImageView) homeView.findViewById(R.id.iv_dot1);
        secondDot = (ImageView) homeView.findViewById(R.id.iv_dot2);
        thirdDot = (ImageView) homeView.findViewById(R.id.iv_dot3);
        // Added in page order, matching the three banner pages that addBannerViews appends.
        dots = new ArrayList();
        dots.add(firstDot);
        dots.add(secondDot);
        dots.add(thirdDot);

        bannerPager = (ViewPager) homeView.findViewById(R.id.vp_shows);
        doctorTypePager = (ViewPager) homeView.findViewById(R.id.vp_doctor_type);

        doctorPages = new ArrayList();
        bannerPages = new ArrayList();

        LayoutInflater activityInflater = getActivity().getLayoutInflater();
        // Only this single page is added, inflated with no parent view.
        View doctorsView = activityInflater.inflate(R.layout.view_doctor_1, null);
        doctorPages.add(doctorsView);

        addBannerViews();

        dotUnselected = getActivity().getResources().getDrawable(R.drawable.dot_white);
        dotSelected = getActivity().getResources().getDrawable(R.drawable.dot_green);

        bannerPager.setAdapter(new ViewPageAdapter(this));
        // setOnPageChangeListener replaces any earlier listener; the new DotPageChangeListener
        // treats dot 0 as already marked.
        bannerPager.setOnPageChangeListener(new DotPageChangeListener(this));

        doctorTypePager.setAdapter(new CategoryPagerAdapter(this));
        doctorTypePager.setOnPageChangeListener(new PageChangeListener(this));

        healthArticles = new ArrayList();
        consultPages = new ArrayList();

        addConsultViews();

        consultPager = (VerticalViewPager) homeView.findViewById(R.id.vvp_consult);
        // NewsPagerAdapter gets the five consultPages views; healthArticles must exist before any
        // bind call reaches notifyDataSetChanged.
        consultAdapter = new NewsPagerAdapter(this, consultPages);
        consultPager.setAdapter(consultAdapter);

        doctorPhoto1 = (ImageView) homeView.findViewById(R.id.iv_recommend_doctor_1);
        doctorPhoto2 = (ImageView) homeView.findViewById(R.id.iv_recommend_doctor_2);
        doctorPhoto3 = (ImageView) homeView.findViewById(R.id.iv_recommend_doctor_3);
        doctorName1 = (TextView) homeView.findViewById(R.id.tv_rd_name_1);
        doctorName2 = (TextView) homeView.findViewById(R.id.tv_rd_name_2);
        doctorName3 = (TextView) homeView.findViewById(R.id.tv_rd_name_3);
        doctorSpeciality1 = (TextView) homeView.findViewById(R.id.tv_rd_speciality_1);
        doctorSpeciality2 = (TextView) homeView.findViewById(R.id.tv_rd_speciality_2);
        doctorSpeciality3 = (TextView) homeView.findViewById(R.id.tv_rd_speciality_3);
        doctorCard1 = (LinearLayout) homeView.findViewById(R.id.ll_doctor_recommend_1);
        doctorCard2 = (LinearLayout) homeView.findViewById(R.id.ll_doctor_recommend_2);
        doctorCard3 = (LinearLayout) homeView.findViewById(R.id.ll_doctor_recommend_3);
        doctorCard1.setOnClickListener(this);
        doctorCard2.setOnClickListener(this);
        doctorCard3.setOnClickListener(this);

        // Setting lastLoadTime now keeps onResume() from fetching articles for ten minutes, because the
        // index response already carries a health list. It is set even if this request later
        // fails.
        loadHomeData();
        lastLoadTime = System.currentTimeMillis();

        return homeView;
    }

    /**
     * The field initializer runs when the fragment is constructed, so this handler binds to that
     * thread's Looper and SlideHandler changes views on it.
     */
    Handler slideHandler = new SlideHandler(this);

    /**
     * 加载健康资讯
     */
    public void loadConsults(final long timestamp) {
        // timestamp is when the request was sent. bindConsults stores it only after binding a full
        // list, so an empty, short or failed response keeps the old time and the next onResume() tries
        // again.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(ApiUrls.getHealthListUrl, null, new RecommendSuccessListener(this, timestamp), new RecommendErrorListener(this));
        // The index request goes to the same queue; replies can arrive in either order, and
        // whichever binds later leaves its articles in healthArticles.
        NetworkManager.getInstance(getActivity().getApplicationContext()).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Binds only when isSuccess holds. A missing "recommend", "health" or "hour" key throws before
     * anything is bound. A bad field further on stops binding at that point and leaves earlier
     * views set. Doctors and articles replace what an earlier response bound.
     */
    public void bindHomeData(JSONObject response) {
        try {
            // A reply whose code is not "1" skips everything, keeping the doctors, articles and
            // time text bound earlier.
            if (JsonResultChecker.isSuccess(response)) {
                JSONObject data = response.getJSONObject("data");
                JSONArray recommends = data.getJSONArray("recommend");
                JSONArray healths = data.getJSONArray("health");
                JSONObject hour = data.getJSONObject("hour");

                // The cards are filled only for exactly three recommends; any other count, zero
                // included, leaves the old cards and recommendedDoctors untouched.
                if (recommends.length() == 3) {
                    // Cleared first, so if a lookup throws the list holds only the doctors added
                    // so far; a missing "name" on the second doctor leaves one Form, and taps on
                    // cards 2 and 3 do nothing.
                    recommendedDoctors.clear();
                    // The cast expects an object element; any other type throws
                    // ClassCastException, which the JSONException catch below does not handle.
                    JSONObject firstDoctor = (JSONObject) recommends.get(0);
                    String firstDoctorId = firstDoctor.getString("doctorID");
                    String firstDoctorSeq = firstDoctor.getString("seqn");
                    String firstDoctorPhoto = firstDoctor.getString("photoURL");
                    String firstDoctorName = firstDoctor.getString("name");
                    String firstDoctorSpeciality = firstDoctor.getString("skill");

                    // Universal Image Loader fetches the photo URL in the background and sets it
                    // on the view when loaded.
                    ImageLoader.getInstance().displayImage(firstDoctorPhoto, doctorPhoto1);
                    doctorName1.setText(firstDoctorName);
                    doctorSpeciality1.setText(firstDoctorSpeciality);

                    // The id goes in name and the display name in version; onClick reads them back
                    // as the "doctorId" and "name" extras.
                    Form form1 = new Form();
                    form1.setName(firstDoctorId);
                    form1.setVersion(firstDoctorName);
                    recommendedDoctors.add(form1);

                    JSONObject secondDoctor = (JSONObject) recommends.get(1);
                    String secondDoctorId = secondDoctor.getString("doctorID");
                    String secondDoctorSeq = secondDoctor.getString("seqn");
                    String secondDoctorPhoto = secondDoctor.getString("photoURL");
                    String secondDoctorName = secondDoctor.getString("name");
                    String secondDoctorSpeciality = secondDoctor.getString("skill");

                    ImageLoader.getInstance().displayImage(secondDoctorPhoto, doctorPhoto2);
                    doctorName2.setText(secondDoctorName);
                    doctorSpeciality2.setText(secondDoctorSpeciality);

                    Form form2 = new Form();
                    form2.setName(secondDoctorId);
                    form2.setVersion(secondDoctorName);

                    recommendedDoctors.add(form2);

                    JSONObject thirdDoctor = (JSONObject) recommends.get(2);
                    String thirdDoctorId = thirdDoctor.getString("doctorID");
                    String thirdDoctorSeq = thirdDoctor.getString("seqn");
                    String thirdDoctorPhoto = thirdDoctor.getString("photoURL");
                    String thirdDoctorName = thirdDoctor.getString("name");
                    String thirdDoctorSpeciality = thirdDoctor.getString("skill");

                    ImageLoader.getInstance().displayImage(thirdDoctorPhoto, doctorPhoto3);
                    doctorName3.setText(thirdDoctorName);
                    doctorSpeciality3.setText(thirdDoctorSpeciality);

                    Form form3 = new Form();
                    form3.setName(thirdDoctorId);
                    form3.setVersion(thirdDoctorName);

                    recommendedDoctors.add(form3);
                }


                // Unlike bindConsults, any number of health items is accepted here, zero included,
                // which empties the pager.
                healthArticles.clear();
                for (int i = 0; i < healths.length(); i++) {
                    JSONObject consult = (JSONObject) healths.get(i);
                    String consultPhoto = consult.getString("listImgUrl");
                    String consultTitle = consult.getString("title");
                    String consultViewTimes = consult.getString("viewTimes");
                    String consultEvaluates = consult.getString("praise");
                    String consultUrl = consult.getString("url");

                    Summary article = new Summary();
                    article.setName(consultPhoto);
                    article.setCode(consultTitle);
                    article.setType(consultViewTimes);
                    article.setStatus(consultEvaluates);
                    article.setRemark(consultUrl);

                    healthArticles.add(article);

                    System.out.println("首页=" + consultEvaluates);
                }

                // Runs once after the loop; if an item throws, this call and the time text are
                // skipped while healthArticles already holds the items read so far.
                consultAdapter.notifyDataSetChanged();

                // A missing "name" or "content" in hour throws here, after doctors and articles
                // are bound, leaving the old time text.
                String timeName = hour.getString("name");
                String timeString = hour.getString("content");
                timesText.setText(timeName + " " + timeString);
            }
        } catch (JSONException e) {
            // Only logged; the success listener has already set homeLoaded from the code, so a
            // reply with code "1" but bad fields is not requested again.
            e.printStackTrace();
        }
    }

    public void bindConsults(JSONObject response, final long timestamp) {
        try {
            if (JsonResultChecker.isSuccess(response)) {
                // getString also returns an object as its text, so a JSON null reads as "null";
                // that case and an empty value return without touching the list or lastLoadTime.
                String data = response.getString("data");
                if (data == null || "null".equals(data) || TextUtils.isEmpty(data)) {
                    return;
                }
                // Read again as an object; a data value that is not an object throws here and is
                // caught below.
                JSONObject dataObject = response.getJSONObject("data");
                JSONArray dataList = dataObject.getJSONArray("list");
                // For example a four-item list is ignored: the articles stay as they were,
                // lastLoadTime stays old, and the next onResume fetches again.
                if (dataList.length() == 5) {
                    healthArticles.clear();
                    for (int i = 0; i < dataList.length(); i++) {
                        JSONObject consult = (JSONObject) dataList.get(i);
                        String consultPhoto = consult.getString("listImgUrl");
                        String consultTitle = consult.getString("title");
                        String consultViewTimes = consult.getString("viewTimes");
                        String consultEvaluates = consult.getString("praise");
                        String consultUrl = consult.getString("url");

                        Summary article = new Summary();
                        article.setName(consultPhoto);
                        article.setCode(consultTitle);
                        article.setType(consultViewTimes);
                        article.setStatus(consultEvaluates);
                        article.setRemark(consultUrl);

                        healthArticles.add(article);
                    }
                    consultAdapter.notifyDataSetChanged();
                    // Set only after the whole list binds; if an item throws, the list is left
                    // partly refilled and the old time is kept.
                    lastLoadTime = timestamp;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts two single-thread schedulers. The banner task first runs after 1 s and then every 10
     * s; the article task runs after 1 s and then every 8 s. New executors are made on each call
     * because onStop() shuts them down, and a shut-down executor rejects new tasks.
     */
    @Override
    public void onStart() {
        super.onStart();
        bannerScheduler = Executors.newSingleThreadScheduledExecutor();
        bannerScheduler.scheduleAtFixedRate(new BannerCycleTask(this), 1, 10, TimeUnit.SECONDS);

        consultScheduler = Executors.newSingleThreadScheduledExecutor();
        // Each executor runs its task on its own thread, so one task never waits for the other; an
        // exception thrown by a task stops its later runs.
        consultScheduler.scheduleAtFixedRate(new ThemeCycleTask(this), 1, 8, TimeUnit.SECONDS);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Retries the index request until a successful response has arrived.
        if (!homeLoaded) {
            loadHomeData();
        }
        // lastLoadTime is set in onCreateView, so a resume five minutes later skips the fetch
        // (300000 ms is below 600000) while one eleven minutes later fetches.
        long currentTime = System.currentTimeMillis();
        // reload the health articles when they are older than ten minutes
        if (currentTime - lastLoadTime > 1000 * 60 * 10) {
            // The check time is passed on so the ten minutes count from when the request was sent,
            // not from when the reply arrives.
            loadConsults(currentTime);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // By default shutdown cancels the pending periodic runs, so neither task fires again while
        // the fragment is stopped.
        bannerScheduler.shutdown();
        consultScheduler.shutdown();
    }

    /**
     * Category and list screens go through intent, and doctor detail goes through doctorIntent. Both start
     * only when the host activity implements ActivityStarter; otherwise the click does nothing.
     * Search and free consult are started inside their own cases.
     */
    @Override
    public void onClick(View view) {
        Intent intent = null;
        Intent doctorIntent = null;

        switch (view.getId()) {
            case R.id.rl_searcher: {
                Intent searchIntent = new Intent(getActivity(), Activity_Searcher.class);

                if (getActivity() instanceof ActivityStarter) {
                    ((ActivityStarter) getActivity()).startActivityFromHome(searchIntent);
                }

                break;
            }
            case R.id.rl_healthprotection: {
                Intent freeIntent = new Intent(getActivity(), FreeConsultActivity.class);
                // Sets the boolean extra "isFree" to true for FreeConsultActivity.
                freeIntent.putExtra("isFree", true);
                if (getActivity() instanceof ActivityStarter) {
                    ((ActivityStarter) getActivity()).startActivityFromHome(freeIntent);
                }
                break;
            }
            case R.id.rl_doctors:
                // Carries no "chaID" extra, unlike the category cases below, so Activity_Doctors
                // receives no category.
                intent = new Intent(getActivity(), Activity_Doctors.class);

                break;
            case R.id.rl_preservehealth:
                intent = new Intent(getActivity(), Activity_HealthCare.class);

                break;
            case R.id.ll_doctor_recommend_1:
                // The size check covers taps before a three-doctor reply binds; with an empty list
                // doctorIntent stays null and the tap does nothing.
                if (recommendedDoctors.size() >= 1) {
                    doctorIntent = new Intent(getActivity(), DoctorActivity.class);
                    doctorIntent.putExtra("doctorId", ((Form) recommendedDoctors.get(0)).getName());
                    doctorIntent.putExtra("name", ((Form) recommendedDoctors.get(0)).getVersion());
                }
                break;
            case R.id.ll_doctor_recommend_2:
                if (recommendedDoctors.size() >= 2) {
                    doctorIntent = new Intent(getActivity(), DoctorActivity.class);
                    doctorIntent.putExtra("doctorId", ((Form) recommendedDoctors.get(1)).getName());
                    doctorIntent.putExtra("name", ((Form) recommendedDoctors.get(1)).getVersion());
                }
                break;
            case R.id.ll_doctor_recommend_3:
                if (recommendedDoctors.size() >= 3) {
                    doctorIntent = new Intent(getActivity(), DoctorActivity.class);
                    doctorIntent.putExtra("doctorId", ((Form) recommendedDoctors.get(2)).getName());
                    doctorIntent.putExtra("name", ((Form) recommendedDoctors.get(2)).getVersion());
                }
                break;
            case R.id.rl_andriatrics:
                intent = new Intent(getActivity(), Activity_Doctors.class);
                // The category cases differ only in the "chaID" value, and each case runs only if
                // its view has this fragment set as its click listener.
                intent.putExtra("chaID", andriatricsCategoryId);
                break;
            case R.id.rl_gynecology:
                intent = new Intent(getActivity(), Activity_Doctors.class);
                intent.putExtra("chaID", gynecologyCategoryId);
                break;
            case R.id.rl_trouble:
                intent = new Intent(getActivity(), Activity_Doctors.class);
                intent.putExtra("chaID", troubleCategoryId);
                break;
            case R.id.rl_acne:
                intent = new Intent(getActivity(), Activity_Doctors.class);
                intent.putExtra("chaID", acneCategoryId);
                break;
            case R.id.rl_allergy:
                intent = new Intent(getActivity(), Activity_Doctors.class);
                intent.putExtra("chaID", allergyCategoryId);
                break;
            case R.id.rl_wakefulness:
                intent = new Intent(getActivity(), Activity_Doctors.class);
                intent.putExtra("chaID", wakefulnessCategoryId);
                break;
        }

        // An id matched by no case leaves both intents null, so nothing starts.
        if (intent != null && getActivity() instanceof ActivityStarter) {
            ((ActivityStarter) getActivity()).startActivityFromHome(intent);
        }
        // Checked separately from intent; a single tap sets at most one of the two.
        if (doctorIntent != null && getActivity() instanceof ActivityStarter) {
            ((ActivityStarter) getActivity()).startActivityFromHome(doctorIntent);
        }
    }
}
