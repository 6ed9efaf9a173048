// Stands in for the map vendors' POI servers: the places of stubs/poi.json, shared by the AMap (and Baidu, Tencent) search stand-ins.
package poi;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * One place of the classpath resource /poi.json (stubs/poi.json): name, address, tel (numbers
 * separated by ";", or ""), province, city, district, lat, lng. search() is what every map
 * stand-in asks: the places whose name or address holds the keyword, inside the named area.
 */
public class PoiData {
    public String name, address, tel, province, city, district;
    public double lat, lng;

    private static List<PoiData> all;

    /** keyword "" matches all; area "" is everywhere, else a run of province/city/district names ("杭州市西湖区"). */
    public static synchronized List<PoiData> search(String keyword, String area) {
        if (all == null) {
            try (Reader in = new InputStreamReader(PoiData.class.getResourceAsStream("/poi.json"), StandardCharsets.UTF_8)) {
                all = new Gson().fromJson(in, new TypeToken<List<PoiData>>() { }.getType());
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        List<PoiData> out = new ArrayList<>();
        for (PoiData p : all) {
            if ((p.province + p.city + p.district).contains(area) && (p.name.contains(keyword) || p.address.contains(keyword))) out.add(p);
        }
        return out;
    }
}
