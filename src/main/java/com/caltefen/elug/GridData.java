/*
 * Loads one binary grid file into four fixed arrays, tracking latitude and longitude extremes and
 * the sum of the cell counts as it reads. The whole file is read first, then decoded as big-endian
 * values, ByteBuffer's default: 72000 latitudes, 72000 longitudes, 28800 pointers, then 28800
 * counts.
 */
package com.caltefen.elug;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;

public class GridData {
	
	public static final int MAX_SPS_DB = 72000;  // maximum size of databases
	public static final int MAX_SPS_GRID = 28800;  // maximum size of grids
	/**
	 * Four-byte values laid out as (72000 + 72000 + 28800 + 28800) * 4 = 806400 bytes.
	 */
	public static final int GRIDFILESIZE = 806400;

	public float[] rlat = new float[MAX_SPS_DB]; // chunk of work database latitudes
	public float[] rlon = new float[MAX_SPS_DB]; // chunk of work database longitudes
	public int[] pointer = new int[MAX_SPS_GRID]; // pointer to grid points
	public int[] count = new int[MAX_SPS_GRID]; // points within grid cells
	
	protected int total_count = 0;
	/**
	 * Each max starts below its min, so the first value read in range updates both ends.
	 */
	protected float max_lat = -100.0f;
	protected float min_lat = 100.0f;
	protected float max_lon = -200.0f;
	protected float min_lon = 200.0f;
	
	
	public void loadGrid(String fileName) throws IOException {
		byte[] byte_array = new byte[GRIDFILESIZE];
		try (RandomAccessFile grid_file = new RandomAccessFile(fileName, "r")) {
			// readFully throws EOFException if the file is shorter than 806400 bytes; bytes beyond
			// that are ignored.
			grid_file.readFully(byte_array);
		}
		ByteBuffer _buffer = ByteBuffer.wrap(byte_array);
		
		int offset = 0;
		for (int i=0; i<rlat.length;i++) {
			rlat[i] = _buffer.getFloat(i*4 + offset);
			if (max_lat < rlat[i]) {
				max_lat = rlat[i];
			}
			if (min_lat > rlat[i]) {
				min_lat = rlat[i];
			}
		}
		
		offset += MAX_SPS_DB*4;
		for (int i=0; i<rlon.length;i++) {
			rlon[i] = _buffer.getFloat(i*4 + offset);
			if (max_lon < rlon[i]) {
				max_lon = rlon[i];
			}
			if (min_lon > rlon[i]) {
				min_lon = rlon[i];
			}
		}
		
		offset += MAX_SPS_DB*4;
		for (int i=0; i<pointer.length;i++) {
			pointer[i] = _buffer.getInt(i*4 + offset);
		}
		
		offset += MAX_SPS_GRID*4;
		for (int i=0; i<count.length; i++) {
			count[i] = _buffer.getInt(i*4 + offset);
			// total_count is not reset in loadGrid, so it also keeps counts from any earlier load.
			total_count += count[i];
		}
	}
	
	public int getTotalCount() {
		return total_count;
	}
	
	public float getMaxLat() {
		return max_lat;
	}
	public float getMinLat() {
		return min_lat;
	}
	public float getMaxLon() {
		return max_lon;
	}
	public float getMinLon() {
		return min_lon;
	}
	
	public static void main(String[] args) {
		GridData data = new GridData();
		try {
			data.loadGrid("/export/ELUGLib/dbL90.121195.1739.BIN.01");
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
	}
	
}
