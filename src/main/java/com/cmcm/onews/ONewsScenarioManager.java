/*
 * Builds and holds the ordered scenario list that callers read through getScenarios, along with
 * English and Spanish lookup pools of scenarios. The list comes from the first source that has
 * data: ';'-separated scenario ids from config, then comma-separated category ids from config,
 * then the cloud channel tabs stored in preferences, then built-in defaults. There are separate
 * CN-mode and non-CN builders. load() fills the language pools first, because parseScenarioIds
 * resolves every code against the active pool. A cloud flag in NewsPreferences is written whenever
 * a pool or the non-CN default list is built, and parseScenarioIds reads it back to decide whether
 * to filter ids.
 */
package com.cmcm.onews;

import android.text.TextUtils;

import com.cmcm.c.model.ChannelTab;
import com.cmcm.onews.common.Logger;
import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.configmanger.ConfigManager;
import com.cmcm.onews.configmanger.ConfigPreferences;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.util.NetworkUtil;
import com.cmcm.onews.util.NewsPreferences;
import com.cmcm.onews.util.PrefsUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Single instance obtained through getInstance. Its public synchronized methods and
 * refreshScenarios share the instance monitor, which is reentrant, so refreshScenarios can run
 * inside reloadScenarios without deadlock.
 */
public class ONewsScenarioManager {

    /**
     * The list handed out by getScenarios. Each rebuild clears and refills this same list in
     * place, so holders of the reference see the new contents. The synchronized wrapper guards
     * each single call, but a clear followed by addAll is guarded as a pair only under the manager
     * lock, which loadScenarios does not take.
     */
    private List scenarios = Collections.synchronizedList(new ArrayList());
    /**
     * English lookup pool, filled by initEnScenarios and read through getActiveScenarios for every
     * locale that is not Spanish. Plain ArrayList, mutated without locking.
     */
    private List enScenarios = new ArrayList();
    private List esScenarios = new ArrayList();
    /**
     * Raw tabs from the last English cloud load, including tabs whose id is empty or not a byte.
     * Only a cloud load clears this list, so a rebuild from defaults leaves the earlier items
     * here.
     */
    private List enCloudItems = new ArrayList();
    private List esCloudItems = new ArrayList();
    /**
     * volatile so the unlocked first check in getInstance sees a fully constructed manager.
     */
    private static volatile ONewsScenarioManager instance;

    private ONewsScenarioManager() {
        // Runs the full build with force false. It runs inside getInstance's class lock, so the
        // first getInstance call reads preferences and config.
        load(false);
    }

    /**
     * The language lists are built only while empty, so once filled a plain load keeps them;
     * initAll or initEnScenarios/initEsScenarios are what rebuild them. force matters only off CN
     * mode, where it forces refreshScenarios to rebuild; in CN mode loadScenarios always rebuilds.
     */
    public void load(boolean force) {
        if (this.enScenarios.isEmpty()) {
            initEnScenarios(false);
        }
        if (this.esScenarios.isEmpty()) {
            initEsScenarios(false);
        }
        // The mode only picks the builder for the shared list. Both modes still need the language
        // pools filled above.
        if (NetworkUtil.isCnMode()) {
            loadScenarios();
        } else {
            refreshScenarios(force);
        }
    }

    /**
     * Rebuilds the English pool. After clearing it, the pool gets either the built-in codes or one
     * code per parsable cloud tab id. The cloud flag is written in both branches, so calling this
     * also changes how parseScenarioIds filters. isTest forces the defaults even when cloud data
     * exists.
     */
    public void initEnScenarios(boolean isTest) {
        this.enScenarios.clear();
        // The category cloud string is re-read and re-parsed on every call. A null or an empty
        // parse result both lead to the defaults.
        List categoryCloudList = ChannelTab.parseList(NewsPreferences.getInstance(MainEntry.getContext()).getCategoryCloud());
        if (isTest || categoryCloudList == null || categoryCloudList.isEmpty()) {
            fillDefaultEnScenarios();
            saveScenarioFlag(false);
            Logger.v("ONewsScenarios --> initAllEn()");
            return;
        }
        loadEnCloudScenarios(categoryCloudList);
        saveScenarioFlag(true);
        Logger.v("ONewsScenarios --> initAllEnCloud()");
    }

    /**
     * Appends without clearing, relying on initEnScenarios having cleared the pool. The 18 codes
     * go in the order 29, 1, 3, 49, 28, 45, 2, 4, 15, 6, 42, 8, 12, 7, 14, 13, 24, 33, the same
     * order as the English branch of getDefaultScenarios.
     */
    private void fillDefaultEnScenarios() {
        ONewsScenario onewsroundfeasting = ONewsScenario.ofCode((byte) 29);
        ONewsScenario onewshealthyliving = ONewsScenario.ofCode((byte) 32);
        ONewsScenario ONewsScenarionewsnational = ONewsScenario.ofCode((byte) 45);
        ONewsScenario onewstop = ONewsScenario.ofCode((byte) 3);
        ONewsScenario ONewsScenariowatchout = ONewsScenario.ofCode((byte) 31);
        ONewsScenario ONewsScenariolocal = ONewsScenario.ofCode((byte) 15);
        ONewsScenario ONewsScenariotech = ONewsScenario.ofCode((byte) 42);
        ONewsScenario onewsBPLfashion = ONewsScenario.ofCode((byte) 6);
        ONewsScenario onewsroundsports = ONewsScenario.ofCode((byte) 1);
        ONewsScenario onewsroundmedia = ONewsScenario.ofCode((byte) 28);
        ONewsScenario onewsroundhealthy = ONewsScenario.ofCode((byte) 4);
        ONewsScenario ONewsScenariorank = ONewsScenario.ofCode((byte) 43);
        ONewsScenario newsroundviral = ONewsScenario.ofCode((byte) 11);
        ONewsScenario ONewsScenariofunny = ONewsScenario.ofCode((byte) 2);
        ONewsScenario onewsBPLanime = ONewsScenario.ofCode((byte) 24);
        ONewsScenario onewsverticalcomic = ONewsScenario.ofCode((byte) 23);
        ONewsScenario newsroundcartoons = ONewsScenario.ofCode((byte) 33);
        ONewsScenario onewsroundtravel = ONewsScenario.ofCode((byte) 14);
        ONewsScenario onewsroundautos = ONewsScenario.ofCode((byte) 7);
        ONewsScenario onewsroundbusiness = ONewsScenario.ofCode((byte) 8);
        ONewsScenario oneshealthbeauty = ONewsScenario.ofCode((byte) 49);
        ONewsScenario ONewsScenariofashionidea = ONewsScenario.ofCode((byte) 12);
        ONewsScenario ONewsScenariohouseandprop = ONewsScenario.ofCode((byte) 13);
        ONewsScenario ONewsScenarioscience = ONewsScenario.ofCode((byte) 10);
        ONewsScenario ONewsScenariowalkingtour = ONewsScenario.ofCode((byte) 22);
        this.enScenarios.add(onewsroundfeasting);
        this.enScenarios.add(onewsroundsports);
        this.enScenarios.add(onewstop);
        this.enScenarios.add(oneshealthbeauty);
        this.enScenarios.add(onewsroundmedia);
        this.enScenarios.add(ONewsScenarionewsnational);
        this.enScenarios.add(ONewsScenariofunny);
        this.enScenarios.add(onewsroundhealthy);
        this.enScenarios.add(ONewsScenariolocal);
        this.enScenarios.add(onewsBPLfashion);
        this.enScenarios.add(ONewsScenariotech);
        this.enScenarios.add(onewsroundbusiness);
        this.enScenarios.add(ONewsScenariofashionidea);
        this.enScenarios.add(onewsroundautos);
        this.enScenarios.add(onewsroundtravel);
        this.enScenarios.add(ONewsScenariohouseandprop);
        this.enScenarios.add(onewsBPLanime);
        this.enScenarios.add(newsroundcartoons);
    }

    /**
     * Appends to enScenarios without clearing it, so it must follow the clear in initEnScenarios.
     * Tab order is kept, and a repeated tab id gives a repeated code. Byte.parseByte rejects
     * non-digits and values outside -128..127; for example "200" is logged and skipped, yet its
     * tab stays in enCloudItems.
     */
    private void loadEnCloudScenarios(List list) {
        this.enCloudItems.clear();
        for (int i = 0; i < list.size(); i++) {
            ChannelTab channelTab = (ChannelTab) list.get(i);
            if (channelTab != null) {
                this.enCloudItems.add(channelTab);
                String id = channelTab.getId();
                if (!TextUtils.isEmpty(id)) {
                    try {
                        this.enScenarios.add(ONewsScenario.ofCode(Byte.parseByte(id)));
                    } catch (NumberFormatException e) {
                        Logger.v("ONewsScenarios.java -> NumberFormatException -> initAllEnCloud() Method:" + e.getMessage());
                    }
                }
            }
        }
    }

    /**
     * Spanish counterpart of initEnScenarios. It reads the same category cloud, so with cloud data
     * both pools end up with the same codes. They differ only in their defaults.
     */
    public void initEsScenarios(boolean isTest) {
        this.esScenarios.clear();
        List categoryCloudList = ChannelTab.parseList(NewsPreferences.getInstance(MainEntry.getContext()).getCategoryCloud());
        if (isTest || categoryCloudList == null || categoryCloudList.isEmpty()) {
            fillDefaultEsScenarios();
            saveScenarioFlag(false);
            Logger.v("ONewsScenarios --> initAllEs()");
            return;
        }
        loadEsCloudScenarios(categoryCloudList);
        saveScenarioFlag(true);
        Logger.v("ONewsScenarios --> initAllEsCloud()");
    }

    /**
     * Appends 10 codes in the order 29, 1, 3, 2, 4, 42, 15, 7, 12, 28, matching the Spanish branch
     * of getDefaultScenarios.
     */
    private void fillDefaultEsScenarios() {
        ONewsScenario onewsroundfeasting = ONewsScenario.ofCode((byte) 29);
        ONewsScenario onewshealthyliving = ONewsScenario.ofCode((byte) 32);
        ONewsScenario onewstop = ONewsScenario.ofCode((byte) 3);
        ONewsScenario ONewsScenariowatchout = ONewsScenario.ofCode((byte) 31);
        ONewsScenario ONewsScenariolocal = ONewsScenario.ofCode((byte) 15);
        ONewsScenario ONewsScenariotech = ONewsScenario.ofCode((byte) 42);
        ONewsScenario onewsBPLfashion = ONewsScenario.ofCode((byte) 6);
        ONewsScenario onewsroundsports = ONewsScenario.ofCode((byte) 1);
        ONewsScenario onewsroundhealthy = ONewsScenario.ofCode((byte) 4);
        ONewsScenario ONewsScenariorank = ONewsScenario.ofCode((byte) 43);
        ONewsScenario newsroundviral = ONewsScenario.ofCode((byte) 11);
        ONewsScenario ONewsScenariofunny = ONewsScenario.ofCode((byte) 2);
        ONewsScenario onewsBPLanime = ONewsScenario.ofCode((byte) 24);
        ONewsScenario onewsverticalcomic = ONewsScenario.ofCode((byte) 23);
        ONewsScenario onewsroundautos = ONewsScenario.ofCode((byte) 7);
        ONewsScenario onewsroundbusiness = ONewsScenario.ofCode((byte) 8);
        ONewsScenario oneshealthbeauty = ONewsScenario.ofCode((byte) 49);
        ONewsScenario ONewsScenariofashionidea = ONewsScenario.ofCode((byte) 12);
        ONewsScenario onewsroundtabroad = ONewsScenario.ofCode((byte) 28);
        this.esScenarios.add(onewsroundfeasting);
        this.esScenarios.add(onewsroundsports);
        this.esScenarios.add(onewstop);
        this.esScenarios.add(ONewsScenariofunny);
        this.esScenarios.add(onewsroundhealthy);
        this.esScenarios.add(ONewsScenariotech);
        this.esScenarios.add(ONewsScenariolocal);
        this.esScenarios.add(onewsroundautos);
        this.esScenarios.add(ONewsScenariofashionidea);
        this.esScenarios.add(onewsroundtabroad);
    }

    /**
     * Same rules as loadEnCloudScenarios: it appends after the clear in initEsScenarios and keeps
     * tabs whose id fails to parse.
     */
    private void loadEsCloudScenarios(List list) {
        this.esCloudItems.clear();
        for (int i = 0; i < list.size(); i++) {
            ChannelTab channelTab = (ChannelTab) list.get(i);
            if (channelTab != null) {
                this.esCloudItems.add(channelTab);
                String id = channelTab.getId();
                if (!TextUtils.isEmpty(id)) {
                    try {
                        this.esScenarios.add(ONewsScenario.ofCode(Byte.parseByte(id)));
                    } catch (NumberFormatException e) {
                        Logger.v("ONewsScenarios.java -> NumberFormatException -> initAllEsCloud() Method:" + e.getMessage());
                    }
                }
            }
        }
    }

    /**
     * Double-checked locking. The second null test inside the lock stops two threads that both saw
     * null from building two managers.
     */
    public static ONewsScenarioManager getInstance() {
        if (instance == null) {
            synchronized (ONewsScenarioManager.class) {
                if (instance == null) {
                    instance = new ONewsScenarioManager();
                }
            }
        }
        return instance;
    }

    /**
     * Rebuilds only when the list is empty or force is set, so a plain load keeps an existing
     * non-empty list.
     */
    public synchronized void refreshScenarios(boolean force) {
        if (this.scenarios == null || this.scenarios.isEmpty() || force) {
            this.scenarios.clear();
            // Scenario ids take precedence and are parsed as ';'-separated byte codes.
            String configIds = ConfigManager.getInstance(NewsSdk.INSTAMCE.getContext()).getScenarioIds();
            if (TextUtils.isEmpty(configIds)) {
                // Fallback: comma-separated category ids, translated through findScenarioById.
                configIds = ConfigManager.getInstance(NewsSdk.INSTAMCE.getContext()).getCategoryIds();
                if (TextUtils.isEmpty(configIds)) {
                    // With neither id string set, the list comes from cloud tabs or locale
                    // defaults, and the cloud flag is written in the process.
                    this.scenarios.addAll(loadDefaultScenarios(true));
                } else {
                    this.scenarios.addAll(buildScenariosFromIds(configIds));
                }
            } else {
                this.scenarios.addAll(parseScenarioIds(configIds, false));
            }
        }
    }

    /**
     * cnMode is true only on the CN path. There an id of 0 stays 0; otherwise 0 becomes 29. 30
     * always becomes 42. For example "0;30;15" off CN mode gives codes 29, 42, 15. Each code is
     * looked up in the active language list, so codes that list lacks are dropped. A repeated id
     * adds the same object twice.
     */
    private List parseScenarioIds(String scenarioIds, boolean cnMode) {
        // The cloud filter applies only when the flag from the last pool or default build is set
        // and the stored cloud parses to at least one byte id. An empty result from getCloudIds
        // turns the filter off.
        boolean isCloudCategory = NewsPreferences.getInstance(AppContext.getContext()).isCurrentCategoryIsCloud();
        List cloudIds = null;
        if (isCloudCategory) {
            cloudIds = getCloudIds();
            Logger.v("cloudIds=" + cloudIds);
        }
        // Every piece must be a decimal number in byte range. Any other text, including an empty
        // piece, makes Byte.valueOf throw NumberFormatException, which this method does not catch.
        String[] ids = scenarioIds.split(";");
        List scenarioList = new ArrayList();
        // Callers clear the shared list too, then addAll the list returned here, which is a
        // separate list.
        this.scenarios.clear();
        for (String idText : ids) {
            byte id = Byte.valueOf(idText).byteValue();
            if (id == (byte) 0) {
                if (!cnMode) {
                    id = 29;
                }
            } else if (id == (byte) 30) {
                id = 42;
            }
            // Ids missing from the cloud category list are skipped
            if (cloudIds != null && !cloudIds.isEmpty() && !cloudIds.contains(Byte.valueOf(id))) {
                Logger.v("CONTINUE: id=" + id + ",contains=" + cloudIds.contains(Byte.valueOf(id)));
            } else {
                // Even in CN mode the lookup pool is the English or Spanish pool, so a code absent
                // from it is dropped.
                ONewsScenario existScenario = findScenarioByType(id, getActiveScenarios());
                if (existScenario != null) {
                    scenarioList.add(existScenario);
                }
            }
        }
        return scenarioList;
    }

    /**
     * Re-reads and parses the cloud on each call, and returns an empty list rather than null when
     * there are no tabs. Ids are boxed as Byte, so contains(Byte.valueOf(id)) matches by value.
     */
    private List getCloudIds() {
        List channelTabs = ChannelTab.parseList(NewsPreferences.getInstance(MainEntry.getContext()).getCategoryCloud());
        List cloudIds = new ArrayList();
        if (!(channelTabs == null || channelTabs.isEmpty())) {
            for (int i = 0; i < channelTabs.size(); i++) {
                ChannelTab channelTab = (ChannelTab) channelTabs.get(i);
                if (channelTab != null) {
                    String id = channelTab.getId();
                    if (!TextUtils.isEmpty(id)) {
                        try {
                            cloudIds.add(Byte.valueOf(Byte.parseByte(id)));
                        } catch (NumberFormatException e) {
                            Logger.v("ONewsScenarios.java -> NumberFormatException -> getCloudIds() Method:" + e.getMessage());
                        }
                    }
                }
            }
        }
        return cloudIds;
    }

    /**
     * Returns the live shared list, not a copy, so a later rebuild changes what the caller holds.
     * Collections.synchronizedList requires callers to lock the list itself while iterating it.
     */
    public synchronized List getScenarios() {
        return this.scenarios;
    }

    /**
     * Builds the order from category ids. For example, "1000661, 6000007" with an English locale
     * gives 29, 32, 1, 15, then 3, 49, 28, 45, 2, 4, 6, 42, 8, 12, 7, 14, 13, 24, 33.
     */
    private List buildScenariosFromIds(String ids) {
        List list = new ArrayList();
        // The pool depends on the locale. For languages other than English and Spanish it is
        // empty, so the result is just 29 and 32.
        List<ONewsScenario> all = getDefaultScenarios(false);
        list.add(ONewsScenario.ofCode((byte) 29));
        list.add(ONewsScenario.ofCode((byte) 32));
        // Taking 29 out of the pool keeps it from appearing twice. 32 is not in either default
        // pool. If 29 were missing, the lookup gives null and remove(null) changes nothing.
        all.remove(findScenarioByType((byte) 29, all));
        if (Logger.DEBUG) {
            Logger.debug(ids);
        }
        String[] idArray = ids.split(",");
        for (int i = 0; i < idArray.length; i++) {
            if (Logger.DEBUG) {
                Logger.debug(idArray[i]);
            }
            // Trimmed because findScenarioById matches whole strings, so spaces after the commas
            // still match.
            ONewsScenario scenario = findScenarioById(idArray[i].trim(), all);
            if (scenario != null) {
                // Removing a found scenario means a repeated id, or two ids that map to the same
                // code (1000031 and 1000076 both map to 3), adds it only once.
                all.remove(scenario);
                list.add(scenario);
            }
        }
        // Pool entries no id asked for follow in their default order.
        if (!all.isEmpty()) {
            list.addAll(all);
        }
        return list;
    }

    /**
     * Writes the cloud flag to match the source it used: true for cloud tabs, false for locale
     * defaults.
     */
    private List loadDefaultScenarios(boolean keepLocal) {
        List filterScenarios;
        String cateCloud = NewsPreferences.getInstance(MainEntry.getContext()).getCategoryCloud();
        List channelTabs = ChannelTab.parseList(cateCloud);
        if (channelTabs == null || channelTabs.isEmpty()) {
            Logger.v("ONewsScenarios --> defaultScenarios()");
            saveScenarioFlag(false);
            filterScenarios = getDefaultScenarios(keepLocal);
        } else {
            Logger.v("ONewsScenarios --> defaultScenariosCloud()  categoryCloud:" + cateCloud);
            saveScenarioFlag(true);
            filterScenarios = filterDefaultCloudScenarios(channelTabs);
        }
        return filterScenarios;
    }

    /**
     * Builds a new list on each call. English is checked first and gives 18 codes, Spanish gives
     * 10, and any other language gives an empty list.
     */
    private List getDefaultScenarios(boolean keepLocal) {
        List tempList = new ArrayList();
        ONewsScenario onewsroundfeasting = ONewsScenario.ofCode((byte) 29);
        ONewsScenario ONewsScenariohouseandprop = ONewsScenario.ofCode((byte) 45);
        ONewsScenario onewstop = ONewsScenario.ofCode((byte) 3);
        ONewsScenario ONewsScenariowatchout = ONewsScenario.ofCode((byte) 31);
        ONewsScenario ONewsScenariolocal = ONewsScenario.ofCode((byte) 15);
        ONewsScenario ONewsScenariotech = ONewsScenario.ofCode((byte) 42);
        ONewsScenario ONewsScenariohua = ONewsScenario.ofCode((byte) 6);
        ONewsScenario onewsroundsports = ONewsScenario.ofCode((byte) 1);
        ONewsScenario onewsroundtabroad = ONewsScenario.ofCode((byte) 28);
        ONewsScenario onewshealthyliving = ONewsScenario.ofCode((byte) 32);
        ONewsScenario onewsroundhealthy = ONewsScenario.ofCode((byte) 4);
        ONewsScenario ONewsScenariofunny = ONewsScenario.ofCode((byte) 2);
        ONewsScenario ONewsScenariowalkingtour = ONewsScenario.ofCode((byte) 13);
        ONewsScenario oneshealthbeauty = ONewsScenario.ofCode((byte) 49);
        ONewsScenario onewsroundbusiness = ONewsScenario.ofCode((byte) 8);
        ONewsScenario ONewsScenariofashionidea = ONewsScenario.ofCode((byte) 12);
        ONewsScenario onewsroundautos = ONewsScenario.ofCode((byte) 7);
        ONewsScenario onewsroundtravel = ONewsScenario.ofCode((byte) 14);
        ONewsScenario ONewsScenarioscience = ONewsScenario.ofCode((byte) 10);
        ONewsScenario ONewsScenariowalking = ONewsScenario.ofCode((byte) 22);
        ONewsScenario onewsBPLanime = ONewsScenario.ofCode((byte) 24);
        ONewsScenario newsroundcartoons = ONewsScenario.ofCode((byte) 33);
        if (PrefsUtil.isEnglish(ConfigPreferences.getInstance(AppContext.getContext()).loadLocale(AppContext.getContext()).getLanguage())) {
            tempList.add(onewsroundfeasting);
            tempList.add(onewsroundsports);
            tempList.add(onewstop);
            tempList.add(oneshealthbeauty);
            tempList.add(onewsroundtabroad);
            tempList.add(ONewsScenariohouseandprop);
            tempList.add(ONewsScenariofunny);
            tempList.add(onewsroundhealthy);
            tempList.add(ONewsScenariolocal);
            tempList.add(ONewsScenariohua);
            tempList.add(ONewsScenariotech);
            tempList.add(onewsroundbusiness);
            tempList.add(ONewsScenariofashionidea);
            tempList.add(onewsroundautos);
            tempList.add(onewsroundtravel);
            tempList.add(ONewsScenariowalkingtour);
            tempList.add(onewsBPLanime);
            tempList.add(newsroundcartoons);
        } else if (PrefsUtil.isSpanish(ConfigPreferences.getInstance(AppContext.getContext()).loadLocale(AppContext.getContext()).getLanguage())) {
            tempList.add(onewsroundfeasting);
            tempList.add(onewsroundsports);
            tempList.add(onewstop);
            tempList.add(ONewsScenariofunny);
            tempList.add(onewsroundhealthy);
            tempList.add(ONewsScenariotech);
            tempList.add(ONewsScenariolocal);
            tempList.add(onewsroundautos);
            tempList.add(ONewsScenariofashionidea);
            tempList.add(onewsroundtabroad);
        }
        return tempList;
    }

    /**
     * Unlike filterCnCloudScenarios, tabs with isVisible() false are left out. Ids that are empty
     * or not a byte are skipped.
     */
    private List filterDefaultCloudScenarios(List channelTabs) {
        // Keeps tab order and does not remove duplicates.
        List filterScenarios = new ArrayList();
        for (int i = 0; i < channelTabs.size(); i++) {
            ChannelTab channelTab = (ChannelTab) channelTabs.get(i);
            if (channelTab != null && channelTab.isVisible()) {
                String id = channelTab.getId();
                if (!TextUtils.isEmpty(id)) {
                    try {
                        filterScenarios.add(ONewsScenario.ofCode(Byte.parseByte(id)));
                    } catch (NumberFormatException e) {
                        Logger.v("ONewsScenarios.java -> NumberFormatException -> defaultScenariosCloud() Method:" + e.getMessage());
                    }
                }
            }
        }
        return filterScenarios;
    }

    // Maps a category id from the config to the matching scenario in the list
    private ONewsScenario findScenarioById(String scenarioId, List list) {
        // Matching is by exact string equality. The result is null when no id matches or when the
        // mapped code is not in the list, for example because it was already removed.
        if (String.valueOf(6000007).equals(scenarioId)) {
            return findScenarioByType((byte) 15, list);
        }
        if (String.valueOf(1000031).equals(scenarioId)) {
            return findScenarioByType((byte) 3, list);
        }
        if (String.valueOf(1000001).equals(scenarioId)) {
            return findScenarioByType((byte) 4, list);
        }
        if (String.valueOf(1000661).equals(scenarioId)) {
            return findScenarioByType((byte) 1, list);
        }
        if (String.valueOf(1000931).equals(scenarioId)) {
            return findScenarioByType((byte) 6, list);
        }
        if (String.valueOf(1000123).equals(scenarioId)) {
            return findScenarioByType((byte) 42, list);
        }
        if (String.valueOf(1000076).equals(scenarioId)) {
            return findScenarioByType((byte) 3, list);
        }
        return null;
    }

    /**
     * Linear scan that returns the first element whose code equals type, or null. Elements must be
     * non-null ONewsScenario objects, since getCode is called on each one.
     */
    private ONewsScenario findScenarioByType(byte type, List list) {
        Iterator it = list.iterator();
        while (it.hasNext()) {
            ONewsScenario scenario = (ONewsScenario) it.next();
            if (scenario.getCode() == type) {
                return scenario;
            }
        }
        return null;
    }

    /**
     * reloadScenarios and forceReloadScenarios do the same thing: a forced load under the manager
     * lock, which also covers the CN loadScenarios path. Both always return true.
     */
    public synchronized boolean reloadScenarios() {
        load(true);
        return true;
    }

    public synchronized boolean forceReloadScenarios() {
        load(true);
        return true;
    }

    /**
     * Same forced load without the manager lock. Off CN mode, refreshScenarios still locks itself,
     * but the CN path runs unlocked.
     */
    public boolean reloadScenariosUnsync() {
        load(true);
        return true;
    }

    /**
     * load(true) clears the list in both modes, so after each call there is exactly one ofUnknown
     * entry at index 0 rather than an accumulating run.
     */
    public boolean reloadAndPrependDefault() {
        load(true);
        this.scenarios.add(0, ONewsScenario.ofUnknown());
        return true;
    }

    /**
     * CN builder. Unlike refreshScenarios it clears and rebuilds on every call, whatever the force
     * value.
     */
    public void loadScenarios() {
        this.scenarios.clear();
        String configIds = ConfigManager.getInstance(NewsSdk.INSTAMCE.getContext()).getScenarioIds();
        if (TextUtils.isEmpty(configIds)) {
            configIds = ConfigManager.getInstance(NewsSdk.INSTAMCE.getContext()).getCategoryIds();
            if (TextUtils.isEmpty(configIds)) {
                // With no config ids, the list comes from the cloud tabs, or else from the CN list
                // with both flags set: 0, 29, 45 and then 15 fixed codes, 18 entries in all.
                this.scenarios.addAll(loadCnScenarios(true, true));
            } else {
                this.scenarios.addAll(buildCnScenariosFromIds(configIds));
            }
        } else {
            this.scenarios.addAll(parseScenarioIds(configIds, true));
        }
    }

    /**
     * Example: "4,2" gives 0, 29, 2, 3, then the rest of the pool: 5, 8, 10, 6, 7, 12, 4, 9, 25,
     * 15, 18, 16, 22, for 17 entries.
     */
    private List buildCnScenariosFromIds(String scenarioIds) {
        if (Logger.DEBUG) {
            Logger.debug(scenarioIds);
        }
        List scenarios = new ArrayList();
        // The pool is built without 0, 29 and 45, so the prepended 0 and 29 are not repeated, and
        // 45 never appears on this path.
        List<ONewsScenario> all = createCnScenarioList(false, false);
        scenarios.add(ONewsScenario.ofCode((byte) 0));
        scenarios.add(ONewsScenario.ofCode((byte) 29));
        String[] ids = scenarioIds.split(",");
        for (int i = 0; i < ids.length; i++) {
            if (Logger.DEBUG) {
                Logger.debug(ids[i]);
            }
            ONewsScenario scenario = findCnScenarioById(ids[i].trim(), all);
            if (scenario != null) {
                all.remove(scenario);
                scenarios.add(scenario);
            }
        }
        if (!all.isEmpty()) {
            scenarios.addAll(all);
        }
        return scenarios;
    }

    /**
     * The 15 ids map to 15 distinct codes, covering the whole base CN list once each. Note that
     * "0" maps to code 6 here, unlike the byte 0 in parseScenarioIds. Unmatched ids give null.
     */
    private ONewsScenario findCnScenarioById(String id, List scenarios) {
        if (String.valueOf(4).equals(id)) {
            return findScenarioByType((byte) 2, scenarios);
        }
        if (String.valueOf(2).equals(id)) {
            return findScenarioByType((byte) 3, scenarios);
        }
        if (String.valueOf(8).equals(id)) {
            return findScenarioByType((byte) 5, scenarios);
        }
        if (String.valueOf(10).equals(id)) {
            return findScenarioByType((byte) 9, scenarios);
        }
        if (String.valueOf(14).equals(id)) {
            return findScenarioByType((byte) 18, scenarios);
        }
        if (String.valueOf(5).equals(id)) {
            return findScenarioByType((byte) 8, scenarios);
        }
        if (String.valueOf(11).equals(id)) {
            return findScenarioByType((byte) 10, scenarios);
        }
        if (String.valueOf(25).equals(id)) {
            return findScenarioByType((byte) 4, scenarios);
        }
        if (String.valueOf(24).equals(id)) {
            return findScenarioByType((byte) 25, scenarios);
        }
        if (String.valueOf(16).equals(id)) {
            return findScenarioByType((byte) 16, scenarios);
        }
        if (String.valueOf(0).equals(id)) {
            return findScenarioByType((byte) 6, scenarios);
        }
        if (String.valueOf(1).equals(id)) {
            return findScenarioByType((byte) 7, scenarios);
        }
        if (String.valueOf(29).equals(id)) {
            return findScenarioByType((byte) 12, scenarios);
        }
        if (String.valueOf(3).equals(id)) {
            return findScenarioByType((byte) 15, scenarios);
        }
        if (String.valueOf(2903).equals(id)) {
            return findScenarioByType((byte) 22, scenarios);
        }
        return null;
    }

    /**
     * Unlike loadDefaultScenarios, this does not write the cloud flag. The flag keeps the value
     * set when the language pools were built.
     */
    private List loadCnScenarios(boolean keepDef, boolean keepLocal) {
        List filterScenarios;
        String cateCloud = NewsPreferences.getInstance(MainEntry.getContext()).getCategoryCloud();
        List channelTabs = ChannelTab.parseList(cateCloud);
        if (channelTabs == null || channelTabs.isEmpty()) {
            Logger.v("ONewsScenarios --> cnScenarios()");
            filterScenarios = createCnScenarioList(keepDef, keepLocal);
        } else {
            Logger.v("ONewsScenarios --> cnScenariosCloud()");
            filterScenarios = filterCnCloudScenarios(channelTabs);
        }
        return filterScenarios;
    }

    /**
     * keepDef prepends code 0, and keepLocal then adds 29 and 45, ahead of the 15 fixed codes.
     */
    public List createCnScenarioList(boolean keepDef, boolean keepLocal) {
        List scenarios = new ArrayList();
        if (keepDef) {
            scenarios.add(ONewsScenario.ofCode((byte) 0));
        }
        if (keepLocal) {
            scenarios.add(ONewsScenario.ofCode((byte) 29));
            scenarios.add(ONewsScenario.ofCode((byte) 45));
        }
        scenarios.add(ONewsScenario.ofCode((byte) 2));
        scenarios.add(ONewsScenario.ofCode((byte) 3));
        scenarios.add(ONewsScenario.ofCode((byte) 5));
        scenarios.add(ONewsScenario.ofCode((byte) 8));
        scenarios.add(ONewsScenario.ofCode((byte) 10));
        scenarios.add(ONewsScenario.ofCode((byte) 6));
        scenarios.add(ONewsScenario.ofCode((byte) 7));
        scenarios.add(ONewsScenario.ofCode((byte) 12));
        scenarios.add(ONewsScenario.ofCode((byte) 4));
        scenarios.add(ONewsScenario.ofCode((byte) 9));
        scenarios.add(ONewsScenario.ofCode((byte) 25));
        scenarios.add(ONewsScenario.ofCode((byte) 15));
        scenarios.add(ONewsScenario.ofCode((byte) 18));
        scenarios.add(ONewsScenario.ofCode((byte) 16));
        scenarios.add(ONewsScenario.ofCode((byte) 22));
        return scenarios;
    }

    /**
     * Unlike filterDefaultCloudScenarios, tabs are not filtered on isVisible(). Tab order and
     * duplicate codes are kept.
     */
    private List filterCnCloudScenarios(List channelTabs) {
        List filterScenarios = new ArrayList();
        for (int i = 0; i < channelTabs.size(); i++) {
            ChannelTab channelTab = (ChannelTab) channelTabs.get(i);
            if (channelTab != null) {
                String id = channelTab.getId();
                if (!TextUtils.isEmpty(id)) {
                    try {
                        filterScenarios.add(ONewsScenario.ofCode(Byte.parseByte(id)));
                    } catch (NumberFormatException e) {
                        Logger.v("ONewsScenarios.java -> NumberFormatException -> cnScenariosCloud() Method:" + e.getMessage());
                    }
                }
            }
        }
        return filterScenarios;
    }

    /**
     * The locale is read on each call, so a language change switches the lookup pool without a
     * rebuild. Every language except Spanish gets the English pool.
     */
    public List getActiveScenarios() {
        return PrefsUtil.isSpanish(ConfigPreferences.getInstance(AppContext.getContext()).loadLocale(AppContext.getContext()).getLanguage()) ? this.esScenarios : this.enScenarios;
    }

    /**
     * Uses the same locale test as getActiveScenarios, so the tabs returned belong to the same
     * language as the active pool.
     */
    public List getActiveCloudItems() {
        return PrefsUtil.isSpanish(ConfigPreferences.getInstance(AppContext.getContext()).loadLocale(AppContext.getContext()).getLanguage()) ? this.esCloudItems : this.enCloudItems;
    }

    /**
     * Rebuilds both pools unconditionally. Because they are then non-empty, load leaves them alone
     * and only rebuilds the shared list, with isRequest used as the force flag.
     */
    public void initAll(boolean isRequest, boolean isTest) {
        initEnScenarios(isTest);
        initEsScenarios(isTest);
        load(isRequest);
    }

    /**
     * Read back by parseScenarioIds through isCurrentCategoryIsCloud. It is written by both pool
     * builders and by loadDefaultScenarios, but not on the CN default path.
     */
    public void saveScenarioFlag(boolean flag) {
        NewsPreferences.getInstance(NewsSdk.INSTAMCE.getContext()).setCurrentCategoryIsCloud(flag);
    }
}
