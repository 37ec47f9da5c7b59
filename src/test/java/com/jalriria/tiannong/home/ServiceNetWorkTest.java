/*
 * Opens the outlet map from the home tab with location allowed and feeds the activity a location
 * by hand, then reads the markers AMap holds. Outlet markers carry a ServiceNetWorkBean as their
 * object while the own-position marker carries none, and outlets() filters on that. With location
 * denied, no marker is placed at all.
 */
package com.jalriria.tiannong.home;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.Marker;
import com.jalriria.tiannong.MainActivity;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.main.activity.ServiceNetWorkActivity;
import com.jalriria.tiannong.ui.main.bean.ServiceNetWorkBean;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Service outlets on the map. */
public class ServiceNetWorkTest extends HomeBase {

    @Test
    public void findsTheOutletsAroundAndPicksOne() {
        allowLocation();
        MainActivity main = start(MainActivity.class);
        tap(main, "服务网点");
        ServiceNetWorkActivity map = startNext(main, ServiceNetWorkActivity.class);
        AMap aMap = ((MapView) map.findViewById(R.id.mapView)).getMap();
        // AMap finds no position on this host: the fix its location client reports on a device
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(34.75);
        fix.setLongitude(113.62);
        // The activity's location listener is called directly with a GPS position at 34.75,
        // 113.62, which starts the outlet query.
        map.onLocationChanged(fix);
        waitUntil("the outlets", () -> outlets(aMap).size() == 3);
        List<String> names = new ArrayList<>();
        for (Marker m : outlets(aMap)) {
            names.add(((ServiceNetWorkBean) m.getObject()).userName);
        }
        assertEquals(asList("丰收农资店", "金穗农资店", "田丰农资"), names);

        // Clicking the first outlet fills the bottom panel with its name and address.
        map.onMarkerClick(outlets(aMap).get(0));
        assertEquals(asList("服务网点", "丰收农资店", "中原路18号丰收农资店"), texts(map));
        // the own position's marker carries no outlet: the panel closes
        for (Marker m : aMap.getMapScreenMarkers()) {
            if (m.getObject() == null) {
                map.onMarkerClick(m);
            }
        }
        assertEquals(View.GONE, map.findViewById(R.id.ll_bottom).getVisibility());
    }

    @Test
    public void deniedLocationLoadsNoOutlets() {
        ServiceNetWorkActivity map = start(ServiceNetWorkActivity.class);
        deny(map);
        assertEquals("请允许定位权限", toast());
        // A second of idle time lets any late load run before the map is checked to be empty.
        idleFor(1000);
        assertTrue(((MapView) map.findViewById(R.id.mapView)).getMap().getMapScreenMarkers().isEmpty());
    }

    private static List<Marker> outlets(AMap aMap) {
        List<Marker> out = new ArrayList<>();
        for (Marker m : aMap.getMapScreenMarkers()) {
            if (m.getObject() != null) {
                out.add(m);
            }
        }
        return out;
    }
}
