package cn.selraria.pd.remote.response;

/**
 * One uploaded file: its name and the URL it can be fetched from.
 */
public class UrlInfo {
    public String fileName;

    public String fileUrl;

//    fileName	文件名称	String	必输
//    fileUrl	文件URL地址	String	必输
}
