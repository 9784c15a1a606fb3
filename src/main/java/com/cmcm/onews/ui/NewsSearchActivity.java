/*
 * Runs a news search screen that puts a list of past search keys and a result-list fragment in the
 * same layout. History is kept in ConfigManager as a JSON array of objects with a "search_key"
 * field. saveSearchHistory rewrites that array, and loadSearchHistory turns it into adapter rows.
 * A submitted key goes through search(), which stores it, refreshes the list, hides the list and
 * keyboard, then passes the key to the fragment. clearSearch reverses this, and SearchResultEvent
 * messages reach the fragment through onEventMessage.
 */
package com.cmcm.onews.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cmcm.indianews_us.R;
import com.cmcm.onews.common.Logger;
import com.cmcm.onews.configmanger.ConfigManager;
import com.cmcm.onews.event.NewsEvent;
import com.cmcm.onews.event.SearchResultEvent;
import com.cmcm.onews.fragment.NewsResultListFragment;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.model.SearchKeyItem;
import com.cmcm.onews.ui.widget.CmRecyclerView;
import com.cmcm.onews.ui.widget.DividerItemDecoration;
import com.cmcm.onews.util.font.FontManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsSearchActivity extends NewsBaseUIActivity implements View.OnClickListener{

    private CmRecyclerView recyclerView;
    EditText                searchInput;
    ImageView               clearButton;
    SearchHistoryAdapter    historyAdapter;
    ConfigManager           configManager;
    private InputMethodManager inputMethodManager;
    /**
     * Created once in initScenario and handed to the result fragment only when that fragment is
     * newly created.
     */
    private ONewsScenario scenario;
    /**
     * Looked up or created by showResultFragment, then shared by search, hideResultFragment and
     * event forwarding.
     */
    private NewsResultListFragment resultFragment;

    public static void start(Context context) {
        Intent intent = new Intent(context, NewsSearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.onews__activity_search);
        // initViews must run before setListeners, because setListeners dereferences clearButton,
        // searchInput and historyAdapter, which are assigned there.
        initViews();
        setListeners();
    }

    private void initViews(){
        configManager                = ConfigManager.getInstance(getApplicationContext());
        inputMethodManager           = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        ((TextView) findViewById(R.id.tv_back)).setTypeface(FontManager.getInstance().getTypeface(this));

        searchInput                  = (EditText) findViewById(R.id.et_search_content);
        clearButton                  = (ImageView) findViewById(R.id.iv_clear_content);
        clearButton.setVisibility(View.GONE);
        // The adapter must exist before loadSearchHistory fills it, and initScenario adds the
        // result fragment here, so resultFragment is already set before any search runs.
        initRecyclerView();
        initScenario();
        loadSearchHistory();
    }

    private void initRecyclerView(){
        recyclerView    = (CmRecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getApplicationContext()));

        historyAdapter  = new SearchHistoryAdapter(this.getApplicationContext());
        recyclerView.setAdapter(historyAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this.getApplicationContext(), R.drawable.news_list_divider));
    }

    private void initScenario() {
        scenario = ONewsScenario.ofTwelve();
        showResultFragment();
    }

    /**
     * Each stored object becomes a type 1 row and one type 2 row is appended last, so ["a","b"]
     * yields three rows. On an empty stored string the adapter keeps its current items. setItems
     * runs only after the whole array is read, so a JSONException also leaves the adapter
     * unchanged.
     */
    private void loadSearchHistory(){
        String history = configManager.getSearchHistory();
        Logger.w("history=" + history);
        if(!TextUtils.isEmpty(history)){
            try {
                List<SearchKeyItem> items = new ArrayList<SearchKeyItem>();
                JSONArray array = new JSONArray(history);
                int len = array.length();
                for (int i = 0; i < len ; i ++){
                    JSONObject obj = (JSONObject)array.get(i);
                    String searchKey = (String) obj.get("search_key");
                    // type 1: history entry
                    items.add(new SearchKeyItem(1, searchKey));
                }
                // type 2: "delete all" entry
                items.add(new SearchKeyItem(2, getString(R.string.onews__sdk_search_delete_all)));
                historyAdapter.setItems(items);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void setListeners() {
        findViewById(R.id.rl_back).setOnClickListener(this);
        clearButton.setOnClickListener(this);
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        historyAdapter.setListener(new SearchActivityListener(this));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id){
            case R.id.rl_back:
                finish();
                break;
            case R.id.iv_clear_content:
                clearSearch();
                break;
        }
    }

    /**
     * Blank or whitespace-only input does nothing. History is reloaded right after saving so that
     * the hidden list already shows the new key first when clearSearch brings it back.
     */
    final void search(){
        String key = searchInput.getText().toString().trim();
        if(!TextUtils.isEmpty(key) ){
            saveSearchHistory(key);
            loadSearchHistory();
            recyclerView.setVisibility(View.GONE);
            hideKeyboard(searchInput);
            showResultFragment();
            resultFragment.firstSearch(key);
        }
    }

    // Puts the key first in the stored history, keeping at most 10 entries.
    private void saveSearchHistory(String key){
        try {
            String history = configManager.getSearchHistory();
            JSONArray resultArray = new JSONArray();

            JSONArray array = null;
            if(!TextUtils.isEmpty(history)){
                array = new JSONArray(history);
            }else{
                array = new JSONArray();
            }
            int len = array.length();
            boolean duplicate = false;
            // With fewer than 10 entries, an existing key moves to the front and the rest keep
            // their order: ["b","a","c"] searched with "a" becomes ["a","b","c"]. A new key is
            // prepended, so 9 entries grow to 10.
            if(len < 10){
                if(!TextUtils.isEmpty(history)){
                   for(int i = 0; i < len ; i ++){
                      JSONObject obj = (JSONObject)array.get(i);
                      if(((String)obj.get("search_key")).equals(key)){
                          resultArray.put(obj);
                          duplicate = true;
                          // This inner loop restarts from index 0 and skips every entry equal to
                          // key, so repeated copies of the key collapse into the one already put
                          // first.
                          for(int j=0;j<len;j++){
            	              JSONObject other = (JSONObject)array.get(j);
            	              if(!((String)other.get("search_key")).equals(key)){
                                resultArray.put(other);
                              }
          	              }
                          break;
                      }
                   }
                }
                if(!duplicate){
            	  resultArray.put(new JSONObject().put("search_key", key));
            	  if(array != null){
            		  for(int i=0;i<len;i++){
            		      JSONObject obj = (JSONObject)array.get(i);
      	                  resultArray.put(obj);
            		  }
            	  }
	            }
                Logger.w("<10 newHistory=" + resultArray.toString());
                configManager.setSearchHistory(resultArray.toString());
	    	} else if (len == 10) {
	    	    resultArray.put(new JSONObject().put("search_key", key));
	    	    for(int i=0;i<len-1;i++){
	    		     JSONObject obj = (JSONObject)array.get(i);
	    		     if(!((String)obj.get("search_key")).equals(key)){
	    		            resultArray.put(obj);
		              }
                }
                Logger.w(">10 delete 后 newHistory=" + resultArray.toString());
                configManager.setSearchHistory(resultArray.toString());
	        }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * History is reloaded before the list is shown so that it reflects searches saved while it was
     * hidden.
     */
    private void clearSearch(){
        searchInput.setText("");
        loadSearchHistory();
        recyclerView.setVisibility(View.VISIBLE);
        hideResultFragment();
    }

    public void hideResultFragment() {
        // The transaction is begun regardless but committed only when a fragment exists, so a call
        // before showResultFragment has no effect.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (resultFragment != null) {
            ft.hide(resultFragment);
            ft.commit();
        }
    }

    public void showResultFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The fragment is created once per activity instance and reused, so later calls only bring
        // back the existing one, also the one restored when the activity is recreated.
        if (resultFragment == null) {
            resultFragment = (NewsResultListFragment) getSupportFragmentManager()
                    .findFragmentByTag(NewsResultListFragment.class.getSimpleName());
        }
        if (resultFragment == null) {
            // A newly created fragment receives the scenario, while one found by tag keeps
            // whatever it was created with.
            resultFragment = NewsResultListFragment.newInstance(scenario);
            // The tag here matches the one used in the lookup above, which is what lets a
            // recreated activity find this fragment again.
            ft.add(R.id.rl_result_layout, resultFragment, NewsResultListFragment.class.getSimpleName());
        } else {
            ft.show(resultFragment);
        }
        ft.commit();
    }

    @Override
    protected void onEventMessage(NewsEvent event) {
        super.onEventMessage(event);
        // The superclass sees every event first. Only SearchResultEvent is forwarded, and only
        // while the activity is not finishing.
        if (!isFinishing() && event instanceof SearchResultEvent) {
            if (resultFragment != null){
                resultFragment.onEventInUiThread(event);
            }
        }
    }

    protected void hideKeyboard(View view) {
        // Flag 0 requests no special hide behaviour. The window token comes from the given view,
        // which search() supplies as the input field.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
