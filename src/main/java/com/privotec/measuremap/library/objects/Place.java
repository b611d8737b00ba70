/*
 * Holds a coordinate whose text form is its description.
 */
package com.privotec.measuremap.library.objects;

public class Place
{
	public String description;
	public double latitude;
	public double longitude;

	@Override
	public String toString(){ return this.description; }
}
