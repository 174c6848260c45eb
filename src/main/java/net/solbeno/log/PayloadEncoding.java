/*
 * Lists payload encodings, each paired with a fixed int code that getValue returns.
 */
package net.solbeno.log;

public enum PayloadEncoding
{
	UNKNOWN_ENCODING(0), 
	JSON(1), 
	THRIFT_BINARY(2), 
	THRIFT_COMPACT(3), 
	PROTOBUF(4);

	private final int value;

	private PayloadEncoding(int value) { this.value = value; }

	public int getValue()
	{
		return this.value;
	}
}
