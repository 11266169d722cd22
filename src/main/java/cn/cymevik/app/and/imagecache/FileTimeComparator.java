/*
 * Orders File objects by ascending last-modified time, oldest first, so trimDiskCache can delete
 * the least recently touched images.
 */
package cn.cymevik.app.and.imagecache;

import java.io.File;
import java.util.Comparator;

class FileTimeComparator implements Comparator {

	final ImageCache cache;
     
	FileTimeComparator(ImageCache cache){
		this.cache = cache;
	}
     
	public int compareModified(File lhs, File rhs) {
		return lhs.lastModified() > rhs.lastModified() ? 1 : (
			       lhs.lastModified() == rhs.lastModified() ? 0 : -1);
			
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareModified((File) lhs, (File) rhs);
	}
}
