// Stand-in for the host IDE's schema data kinds, which pick the completer of a key or value.
package fleet.schema.protocol

interface SchemaDataKind
