#!/usr/bin/perl
# The collector's OS helper (oracle.rat.tfa.util.FileHelper runs it):
#   du <dir>                          prints the bytes of the files under dir
#   chmod -perm=<mode>~~-path=<path>  sets the mode of path
use strict;
use warnings;
use File::Find;

my $verb = shift @ARGV;
if ($verb eq 'du') {
    my $size = 0;
    find(sub { $size += -s $_ if -f $_ }, $ARGV[0]);
    print "$size\n";
} elsif ($verb eq 'chmod') {
    my ($perm, $path) = $ARGV[0] =~ /^-perm=(\d+)~~-path=(.*)$/;
    chmod(oct($perm), $path) or exit 1;
}
