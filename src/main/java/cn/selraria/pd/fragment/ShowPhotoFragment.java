/*
 * Shows one image full screen in a zoomable PhotoView. onCreateView maps the image path to a local
 * file name. If that file exists, it is displayed through the image loader with a
 * PhotoLoadListener. Otherwise it is downloaded from the image URL to that file through
 * ShowPhotoDownloadCallback. A tap on the photo goes to a PhotoTapFinishListener.
 */
package cn.selraria.pd.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import app.api.ApiUrls;
import app.api.HttpRequestUtil;

import cn.selraria.pd.R;
import cn.selraria.pd.util.ToastUtil;

import com.easemob.chatuidemo.widget.photoview.PhotoView;
import com.easemob.chatuidemo.widget.photoview.PhotoViewAttacher;

import app.callback.HttpCallback;

import image.ImageLoader;

import analytics.Analytics;

import java.io.File;

public class ShowPhotoFragment extends Fragment {
	
	  PhotoView photoView;
	
	  ProgressBar loadingBar;
	
	  ImageLoader imageLoader;
	  
	  int placeholderRes = R.drawable.default_image;
	  private boolean loading;
	  private String imagePath;
	  
	  public ShowPhotoFragment() {
	  }

	  /**
	   * This is the only way the image path is supplied. It is also kept in the arguments, for a
	   * fragment that the system restores.
	   */
	  public ShowPhotoFragment(String imagePath){
		  this.imagePath = imagePath;
		  Bundle args = new Bundle();
		  args.putString("imagePath", imagePath);
		  setArguments(args);
	  }
	  /**
	   * Initialized at construction with this fragment, so it is ready before onCreateView starts
	   * a download.
	   */
	  HttpCallback<File> downloadCallback = new ShowPhotoDownloadCallback(this);
	
	  @Override
	  public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
		  // getArguments() must be non-null here, which the path-taking constructor ensures.
		  imagePath = getArguments().getString("imagePath");
		  View view = inflater.inflate(R.layout.activity_show_big_image,null);
		  photoView = (PhotoView)view.findViewById(R.id.image);
	      loadingBar = (ProgressBar)view.findViewById(R.id.pb_load_local);
	      imageLoader = ToastUtil.getImageLoader(getActivity());
	      
	      // photoListener is set by a field initializer, so it already holds its listener when
	      // this runs.
	      photoView.setCliclkListener(photoListener);
	    
		  // The same local file name is both the cached copy to display and the download target.
		  String localFile = ToastUtil.getPicFileName(getActivity(), imagePath);
		  if(new File(localFile).exists()){
			  imageLoader.display(photoView, localFile, new PhotoLoadListener(this,localFile));
		  }else{
			  String url = ApiUrls.getImageUrl(imagePath);
			  HttpRequestUtil.downloadFile(getActivity(), url, localFile, downloadCallback);
		  }

	      return view;
	  }

		@Override
		public void onResume() {
			super.onResume();
			Analytics.onPageStart("ShowPhotoFragment");
		}

		@Override
		public void onPause() {
			super.onPause();
			Analytics.onPageEnd("ShowPhotoFragment");
		};
	  
	  PhotoViewAttacher.OnPhotoTapListener photoListener = new PhotoTapFinishListener(this);
	  
}
