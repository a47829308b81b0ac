/*
 * Reuses the lobby pager to show casino games instead of live tables. When the games URL is set,
 * onCreate downloads a JSON list in the background and parses it with Gson. setCasinoGames then
 * receives the list on the main thread, drops null entries, stores it in the table list manager
 * and updates the adapter. onCreateView first shows any games the manager already holds. Refreshes
 * skip filtering and throttling and only switch between the pager and the loading view.
 */
package com.bralevo.live.ui.fragments;

import android.animation.LayoutTransition;
import android.annotation.TargetApi;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.bralevo.live.CommonApplication;
import com.bralevo.live.casino.CasinoGame;
import com.bralevo.live.logic.Urls;
import com.bralevo.live.ui.views.CasinoGamesAdapter;
import com.bralevo.live.utils.U;
import com.bralevo.live.utils.Utils;

import java.util.ArrayList;

public class SlotsFragment extends ScreenSlidePageFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(!TextUtils.isEmpty(Urls.CASINO_GAMES.getUrl())) {
            LoadDataFromUrlTask task = new LoadDataFromUrlTask();
            task.execute(Urls.CASINO_GAMES.getUrl());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The parent creates a TableGridAdapter, which is replaced here. A new LobbyPagerAdapter
        // is needed so its observer listens to the new adapter.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        adapter = new CasinoGamesAdapter(this);
        adapter.updateData(CommonApplication.
                getInstance().getTableListManager().getSlots());
        viewPager.setAdapter(new LobbyPagerAdapter(adapter));
        return view;
    }

    @Override
    protected void doRefresh() {
        U.handler().post(new Runnable() {
            @Override
            public void run() {
                // adapter is read when the runnable runs, so a refresh posted during the parent's
                // onCreateView already checks the casino adapter.
                if(!adapter.isEmpty()){
                    viewPager.setVisibility(View.VISIBLE);
                    loadView.setVisibility(View.GONE);
                }
                else{
                    viewPager.setVisibility(View.GONE);
                    loadView.setVisibility(View.VISIBLE);
                    updateLoadingMessage(true);
                }
            }
        });
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void addLayoutTransition() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            viewPager.setLayoutTransition(new LayoutTransition());
        }
    }

    /**
     * A null result clears the adapter. Iterating backwards lets removals happen without shifting
     * entries not yet checked.
     */
    public void setCasinoGames(ArrayList<CasinoGame> casinoGames) {
        if(casinoGames == null) {
            adapter.clearData();
        } else {
            for(int i = casinoGames.size()-1; i >= 0; --i) {
                if(casinoGames.get(i) == null) {
                    casinoGames.remove(i);
                }
            }
            CommonApplication.getInstance().getTableListManager().addSlots(casinoGames);
            adapter.updateData(casinoGames);
        }
    }

    /**
     * Malformed JSON yields an empty list. Gson returns null for a null or empty string, which
     * setCasinoGames treats as a request to clear.
     */
    public static ArrayList<CasinoGame> parseCasinoGames(String providersJson) {
        Gson gson = new Gson();
        ArrayList<CasinoGame> data;
        try {
            data = gson.fromJson(providersJson, new TypeToken<ArrayList<CasinoGame>>(){}.getType());
        } catch (JsonParseException e) {
            data = new ArrayList<CasinoGame>();
        }
        return data;
    }

    /**
     * The download and parse run off the main thread; onPostExecute delivers the result on the
     * main thread, where the adapter may be touched.
     */
    class LoadDataFromUrlTask extends AsyncTask<String, Void, ArrayList<CasinoGame>> {
        @Override
        protected ArrayList<CasinoGame> doInBackground(String... params) {
            String content = Utils.getUrlContentAsString(params[0]);
            return parseCasinoGames(content);
        }

        @Override
        protected void onPostExecute(ArrayList<CasinoGame> result) {
            setCasinoGames(result);
        }
    }

    /**
     * Replaces the parent's throttling, so every request, lazy or not, refreshes at once.
     */
    protected void requestRefresh(boolean lazy) {
        doRefresh();
    }

}
