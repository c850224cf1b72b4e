/*
 * Result whose contents hold an array of dynamic records. updateLastId wraps each record with a
 * display type and stores the last record's id into the request params. getpcenterdynamic rebuilds
 * such a wrapped list from a JSON file in the app's files directory.
 */
package cn.selraria.pd.remote.response;

import android.content.Context;

import cn.zendavan.base.domain.vo.activity.ActivityInfoVo;
import cn.zendavan.base.domain.vo.club.ClubInfoVo;
import cn.zendavan.base.domain.vo.index.DynamicInfoVo;
import cn.selraria.pd.remote.request.PersonCenterDynamicParams;
import cn.selraria.pd.util.JsonUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.reflect.TypeToken;

import org.apache.commons.io.FileUtils;

public class PersonCenterDynamicResult extends Result {

    public Content contents;


    public class Content {
        public DynamicInfoVo[] dynamicList;
    }

    /**
     * Returns null when the file cannot be read (the IOException is printed) or holds an empty
     * string; otherwise parses it as a JSON list of PersonDynamicDataType, using a TypeToken so
     * the element type survives erasure.
     */
    public static List<PersonDynamicDataType> getpcenterdynamic(Context context, String fileName) {
        List<PersonDynamicDataType> puserresult = null;

        File file = new File(context.getFilesDir(), fileName);
        String cacheJson = null;
        try {
            cacheJson = FileUtils.readFileToString(file, "UTF-8");
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        if (cacheJson != null && !"".equals(cacheJson)) {
            puserresult = JsonUtil.getGson().fromJson(cacheJson,
                    new TypeToken<List<PersonDynamicDataType>>() {
                    }.getType());
        }

        return puserresult;
    }

    public class PersonDynamicDataType {
        public int type;
        public DynamicInfoVo info;
    }

    public class IndexActivityClubMerge {
        public ClubInfoVo clubInfo;
        public ActivityInfoVo activityInfo;
    }

    /**
     * Dynamic type 1 maps to type 0 and any other value to 1, so types 1 and 3 give 0 and 1. When
     * contents is null, params is left unchanged. Otherwise lastId is the last record's id, or 0
     * when the array is empty.
     */
    public List<PersonDynamicDataType> updateLastId(PersonCenterDynamicParams params) {
        long lastId = 0;
        List<PersonDynamicDataType> listData = new ArrayList<PersonDynamicDataType>();
        if (contents != null) {
            if (contents.dynamicList != null
                    && contents.dynamicList.length > 0) {
                int type;
                for (DynamicInfoVo info : contents.dynamicList) {
                    PersonDynamicDataType pdyatype = new PersonDynamicDataType();
                    type = info.getDynamicType() == 1 ? 0 : 1;

                    pdyatype.type = type;
                    pdyatype.info = info;
                    lastId = info.getDynamicId();
                    listData.add(pdyatype);
                }
            }
            params.setLastId(lastId);
        }
        return listData;
    }
}
